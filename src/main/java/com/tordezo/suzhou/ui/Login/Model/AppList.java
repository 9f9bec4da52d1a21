/*
 * Holds one app entry's descriptive fields as plain values, with a getter and setter for each and
 * a toString that prints them all; PrivateLoginData keeps these entries in its appList. Nothing is
 * validated or defaulted: the strings and the icon list start null and the ints start at 0 until a
 * setter fills them.
 */
package com.tordezo.suzhou.ui.Login.Model;

import java.util.ArrayList;

public class AppList {

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String appguid;
    String appicon;
    String appid;
    /**
     * appindex, apptype, isnewapp, screentype, status and useparentheader are ints, so an unset
     * value reads as 0 and looks the same as an explicit 0.
     */
    int appindex;
    String appname;
    int apptype;
    String appversion;
    String domainname;
    /**
     * A list of strings, unlike appicon, which is a single string.
     */
    ArrayList<String> icon;
    String iconname;
    int isnewapp;
    int screentype;
    String serviceaddress;
    int status;
    int useparentheader;

    public String getAppguid() {
        return appguid;
    }

    public void setAppguid(String appguid) {
        this.appguid = appguid;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getAppindex() {
        return appindex;
    }

    public void setAppindex(int appindex) {
        this.appindex = appindex;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; setIcon
     * likewise keeps the caller's list.
     */
    public ArrayList<String> getIcon() {
        return icon;
    }

    public void setIcon(ArrayList<String> icon) {
        this.icon = icon;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public int getIsnewapp() {
        return isnewapp;
    }

    public void setIsnewapp(int isnewapp) {
        this.isnewapp = isnewapp;
    }

    public int getScreentype() {
        return screentype;
    }

    public void setScreentype(int screentype) {
        this.screentype = screentype;
    }

    public String getServiceaddress() {
        return serviceaddress;
    }

    public void setServiceaddress(String serviceaddress) {
        this.serviceaddress = serviceaddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseparentheader() {
        return useparentheader;
    }

    public void setUseparentheader(int useparentheader) {
        this.useparentheader = useparentheader;
    }

    /**
     * String fields are wrapped in single quotes and ints are not. A null appname prints as
     * appname='null', and an icon list holding a and b prints as icon=[a, b].
     */
    @Override
    public String toString() {
        return "AppList{" +
                "appguid='" + appguid + '\'' +
                ", appicon='" + appicon + '\'' +
                ", appid='" + appid + '\'' +
                ", appindex=" + appindex +
                ", appname='" + appname + '\'' +
                ", apptype=" + apptype +
                ", appversion='" + appversion + '\'' +
                ", domainname='" + domainname + '\'' +
                ", icon=" + icon +
                ", iconname='" + iconname + '\'' +
                ", isnewapp=" + isnewapp +
                ", screentype=" + screentype +
                ", serviceaddress='" + serviceaddress + '\'' +
                ", status=" + status +
                ", useparentheader=" + useparentheader +
                '}';
    }
}

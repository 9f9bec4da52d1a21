/*
 * Groups a project's settings, a CasResponse and the project's AppList entries into one object,
 * with a getter and setter for each field. The service addresses and identifiers are strings, and
 * ispublic and status are ints. Nothing is checked or defaulted, so unset strings, casResponse and
 * appList read as null and unset ints read as 0.
 */
package com.tordezo.suzhou.ui.Login.Model;

import java.util.ArrayList;

public class PrivateLoginData {

    String projectname;
    String domainname;
    String getuiServiceUrl;
    String gpsServiceUrl;
    String casservice;
    int ispublic;
    String tenantid;
    int status;
    CasResponse casResponse;
    ArrayList<AppList> appList;

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    /**
     * The accessor names are get and set followed by the field name getuiServiceUrl, which is why
     * get appears twice.
     */
    public String getGetuiServiceUrl() {
        return getuiServiceUrl;
    }

    public void setGetuiServiceUrl(String getuiServiceUrl) {
        this.getuiServiceUrl = getuiServiceUrl;
    }

    public String getGpsServiceUrl() {
        return gpsServiceUrl;
    }

    public void setGpsServiceUrl(String gpsServiceUrl) {
        this.gpsServiceUrl = gpsServiceUrl;
    }

    public String getCasservice() {
        return casservice;
    }

    public void setCasservice(String casservice) {
        this.casservice = casservice;
    }

    public int getIspublic() {
        return ispublic;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CasResponse getCasResponse() {
        return casResponse;
    }

    public void setCasResponse(CasResponse casResponse) {
        this.casResponse = casResponse;
    }

    /**
     * Returns the stored list rather than a copy, so edits through it change this object.
     */
    public ArrayList<AppList> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<AppList> appList) {
        this.appList = appList;
    }
}

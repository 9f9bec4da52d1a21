/*
 * Gives the app one access point for session values such as the base URL, token, user id and
 * tenant id, plus several string lists. The object caches nothing. Each getter reads from
 * ReportDataSaveUtil under a fixed key, and each setter writes under that same key, so a getter
 * and setter pair must keep their keys identical.
 */
package com.alnelix.report2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 全局数据单例类
 */
public class PublicData {


    private PublicData(){

    }

    private static volatile PublicData publicData;

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static PublicData getInstance(){
        if(publicData==null){
            publicData = new PublicData();
        }
        return publicData;
    }

    /**
     * 空字符串
     */
    private String address = "";

    /**
     * List values go through getListData and putListData with String.class as the element type.
     * Lists with matching names, such as userIds and userNames, are stored under separate keys,
     * and nothing here keeps their lengths in step.
     */
    public List<String> getPermissionInfos() {
        return ReportDataSaveUtil.getListData("permissionInfos",String.class);
    }

    public void setPermissionInfos(List<String> permissionInfos) {
        ReportDataSaveUtil.putListData("permissionInfos", permissionInfos);
    }

    /**
     * 网路地址
     */
    public String getBaseUrl() {
        // The second argument is the default handed to ReportDataSaveUtil. The result is cast to
        // String, so a non-string value stored under "baseUrl" would throw ClassCastException.
        // ReallyDeleteApi, RecoverDeleteApi and RecycleApi read this value in their constructors.
        return (String)ReportDataSaveUtil.getData("baseUrl", "");
    }
    public void setBaseUrl(String baseUrl) {
        ReportDataSaveUtil.putData("baseUrl", baseUrl);
    }

    /**
     * 本次登录返回的令牌
     */
    public String getToken() {
        return (String)ReportDataSaveUtil.getData("token", "");
    }
    public void setToken(String Token) {
        ReportDataSaveUtil.putData("token", Token);
    }

    /**
     * 登陆者ID
     */
    public String getUserId() {
        return (String)ReportDataSaveUtil.getData("userId", "");
    }
    public void setUserId(String userId) {
        ReportDataSaveUtil.putData("userId", userId);
    }

    /**
     * 主题租户id
     */
    public String getTenantId() {
        return (String)ReportDataSaveUtil.getData("tenantId", "");
    }

    public void setTenantId(String tenantId) {
        ReportDataSaveUtil.putData("tenantId", tenantId);
    }

    /**
     * 主题制作者
     */
    public String getTopicCreator() {
        return (String)ReportDataSaveUtil.getData("topicCreator", "");
    }

    public void setTopicCreator(String topicCreator) {
        try {
            // The creator name is URL-decoded as UTF-8 before it is stored, so getTopicCreator
            // returns decoded text: "a%20b" and "a+b" both become "a b". An invalid escape such as
            // "%zz" throws IllegalArgumentException, which is not caught here.
            ReportDataSaveUtil.putData("topicCreator", URLDecoder.decode(topicCreator, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 位置信息
     */
    public String getAddress() {
        // This reads the "address" key only; the private address field above is a separate value
        // that neither getAddress nor setAddress touches.
        return (String)ReportDataSaveUtil.getData("address", "");
    }

    public void setAddress(String address) {
        ReportDataSaveUtil.putData("address", address);
    }

    /**
     * "url" is a separate key from "baseUrl", so setting one does not change the other.
     */
    public String getUrl() {
          return (String)ReportDataSaveUtil.getData("url", "");
    }

    public void setUrl(String url) {
        ReportDataSaveUtil.putData("url", url);
    }

    public List<String> getUserIds() {
        return ReportDataSaveUtil.getListData("userIds",String.class);
    }

    public void setUserIds(List<String> userIds) {
        ReportDataSaveUtil.putListData("userIds", userIds);
    }

    public List<String> getUserNames() {
        return ReportDataSaveUtil.getListData("userNames",String.class);
    }

    public void setUserNames(List<String> userNames) {
        ReportDataSaveUtil.putListData("userNames", userNames);
    }

    public List<String> getPushChannelKeys() {
        return ReportDataSaveUtil.getListData("pushChannelKeys",String.class);
    }

    public void setPushChannelKeys(List<String> pushChannelKeys) {
        ReportDataSaveUtil.putListData("pushChannelKeys", pushChannelKeys);
    }

    public List<String> getPushChannelNames() {
        return ReportDataSaveUtil.getListData("pushChannelNames",String.class);
    }

    public void setPushChannelNames(List<String> pushChannelNames) {
        ReportDataSaveUtil.putListData("pushChannelNames", pushChannelNames);
    }

    public List<String> getUserColumnsIds() {
        return ReportDataSaveUtil.getListData("userColumnsIds",String.class);
    }

    public void setUserColumnsIds(List<String> userColumnsIds) {
        ReportDataSaveUtil.putListData("userColumnsIds", userColumnsIds);
    }

    public List<String> getUserColumnsNames() {
        return ReportDataSaveUtil.getListData("userColumnsNames",String.class);
    }

    public void setUserColumnsNames(List<String> userColumnsNames) {
        ReportDataSaveUtil.putListData("userColumnsNames", userColumnsNames);
    }

    public List<String> getImportKeys() {
        return ReportDataSaveUtil.getListData("importKeys",String.class);
    }

    public void setImportKeys(List<String> importKeys) {
        ReportDataSaveUtil.putListData("importKeys", importKeys);
    }

    public List<String> getImportNames() {
        return ReportDataSaveUtil.getListData("importNames",String.class);
    }

    public void setImportNames(List<String> importNames) {
        ReportDataSaveUtil.putListData("importNames", importNames);
    }

    public List<String> getNewsClassKeys() {
        return ReportDataSaveUtil.getListData("newsClassKeys",String.class);
    }

    public void setNewsClassKeys(List<String> newsClassKeys) {
        ReportDataSaveUtil.putListData("newsClassKeys", newsClassKeys);
    }

    public List<String> getNewsClassNames() {
        return ReportDataSaveUtil.getListData("newsClassNames",String.class);
    }

    public void setNewsClassNames(List<String> newsClassNames) {
        ReportDataSaveUtil.putListData("newsClassNames", newsClassNames);
    }

    /**
     * topicSourceKeys and topicSourceNames follow the same pattern as the other list pairs, each
     * stored under its own key.
     */
    public List<String> getTopicSourceKeys() {
        return ReportDataSaveUtil.getListData("topicSourceKeys",String.class);
    }

    public void setTopicSourceKeys(List<String> topicSourceKeys) {
        ReportDataSaveUtil.putListData("topicSourceKeys", topicSourceKeys);
    }

    public List<String> getTopicSourceNames() {
        return ReportDataSaveUtil.getListData("topicSourceNames",String.class);
    }

    public void setTopicSourceNames(List<String> topicSourceNames) {
        ReportDataSaveUtil.putListData("topicSourceNames", topicSourceNames);
    }
}

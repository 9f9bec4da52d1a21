/*
 * Gives app-wide access to login, server and dictionary settings that live in TopicDataSaveUtil
 * rather than in this object. Each accessor pair reads or writes one fixed string key. Plain
 * getters pass "" as the default and cast the result to String, and list getters pass String.class
 * as the element type. Because the values are stored outside the instance, every caller shares
 * them and they depend only on the key, so renaming a key hides anything saved under the old one.
 */
package com.alnelix.topic2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PublicData {

    private static volatile PublicData publicData;
    private String address = "";

    private PublicData() {
    }

    /**
     * Creates the single instance on first call; the accessors read none of its fields, so the
     * values returned do not depend on which instance is used.
     */
    public static PublicData getInstance() {
        if (publicData == null) {
            publicData = new PublicData();
        }
        return publicData;
    }

    public List<String> getPermissionInfos() {
        return TopicDataSaveUtil.getListData("permissionInfos", String.class);
    }

    public void setPermissionInfos(List<String> permissionInfos) {
        TopicDataSaveUtil.putListData("permissionInfos", permissionInfos);
    }

    /**
     * Read by TaskApi as the base URL for every topic query request; an unset value comes back as
     * "".
     */
    public String getBaseUrl() {
        return (String) TopicDataSaveUtil.getData("baseUrl", "");
    }

    public void setBaseUrl(String baseUrl) {
        TopicDataSaveUtil.putData("baseUrl", baseUrl);
    }

    /**
     * Returns "" when no token has been saved, so callers cannot tell an empty stored token from a
     * missing one.
     */
    public String getToken() {
        return (String) TopicDataSaveUtil.getData("token", "");
    }

    public void setToken(String token) {
        TopicDataSaveUtil.putData("token", token);
    }

    /**
     * The user id prefixes the search-history database file name in RecordSQLiteOpenHelper, so
     * changing it switches to another file.
     */
    public String getUserId() {
        return (String) TopicDataSaveUtil.getData("userId", "");
    }

    public void setUserId(String userId) {
        TopicDataSaveUtil.putData("userId", userId);
    }

    public String getTenantId() {
        return (String) TopicDataSaveUtil.getData("tenantId", "");
    }

    public void setTenantId(String tenantId) {
        TopicDataSaveUtil.putData("tenantId", tenantId);
    }

    public String getTopicCreator() {
        return (String) TopicDataSaveUtil.getData("topicCreator", "");
    }

    /**
     * Stores the UTF-8 URL-decoded form, so "a%20b" and "a+b" are both saved as "a b". A malformed
     * escape such as "%zz" makes URLDecoder throw IllegalArgumentException, which is not caught
     * here, and nothing is stored.
     */
    public void setTopicCreator(String topicCreator) {
        try {
            TopicDataSaveUtil.putData("topicCreator", URLDecoder.decode(topicCreator, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getAddress() {
        return (String) TopicDataSaveUtil.getData("address", "");
    }

    public void setAddress(String address) {
        TopicDataSaveUtil.putData("address", address);
    }

    public String getUrl() {
        return (String) TopicDataSaveUtil.getData("url", "");
    }

    public void setUrl(String url) {
        TopicDataSaveUtil.putData("url", url);
    }

    /**
     * The ids and names lists are written by separate setters, and nothing here keeps the two
     * lists the same length or order.
     */
    public List<String> getUserIds() {
        return TopicDataSaveUtil.getListData("userIds", String.class);
    }

    public void setUserIds(List<String> userIds) {
        TopicDataSaveUtil.putListData("userIds", userIds);
    }

    public List<String> getUserNames() {
        return TopicDataSaveUtil.getListData("userNames", String.class);
    }

    public void setUserNames(List<String> userNames) {
        TopicDataSaveUtil.putListData("userNames", userNames);
    }

    public List<String> getPushChannelKeys() {
        return TopicDataSaveUtil.getListData("pushChannelKeys", String.class);
    }

    public void setPushChannelKeys(List<String> pushChannelKeys) {
        TopicDataSaveUtil.putListData("pushChannelKeys", pushChannelKeys);
    }

    public List<String> getPushChannelNames() {
        return TopicDataSaveUtil.getListData("pushChannelNames", String.class);
    }

    public void setPushChannelNames(List<String> pushChannelNames) {
        TopicDataSaveUtil.putListData("pushChannelNames", pushChannelNames);
    }

    public List<String> getUserColumnsIds() {
        return TopicDataSaveUtil.getListData("userColumnsIds", String.class);
    }

    public void setUserColumnsIds(List<String> userColumnsIds) {
        TopicDataSaveUtil.putListData("userColumnsIds", userColumnsIds);
    }

    public List<String> getUserColumnsNames() {
        return TopicDataSaveUtil.getListData("userColumnsNames", String.class);
    }

    public void setUserColumnsNames(List<String> userColumnsNames) {
        TopicDataSaveUtil.putListData("userColumnsNames", userColumnsNames);
    }

    public List<String> getImportKeys() {
        return TopicDataSaveUtil.getListData("importKeys", String.class);
    }

    public void setImportKeys(List<String> importKeys) {
        TopicDataSaveUtil.putListData("importKeys", importKeys);
    }

    public List<String> getImportNames() {
        return TopicDataSaveUtil.getListData("importNames", String.class);
    }

    public void setImportNames(List<String> importNames) {
        TopicDataSaveUtil.putListData("importNames", importNames);
    }

    /**
     * News class keys and names, like the other key/name pairs, are kept under separate keys and
     * saved independently.
     */
    public List<String> getNewsClassKeys() {
        return TopicDataSaveUtil.getListData("newsClassKeys", String.class);
    }

    public void setNewsClassKeys(List<String> newsClassKeys) {
        TopicDataSaveUtil.putListData("newsClassKeys", newsClassKeys);
    }

    public List<String> getNewsClassNames() {
        return TopicDataSaveUtil.getListData("newsClassNames", String.class);
    }

    public void setNewsClassNames(List<String> newsClassNames) {
        TopicDataSaveUtil.putListData("newsClassNames", newsClassNames);
    }

    public List<String> getTopicSourceKeys() {
        return TopicDataSaveUtil.getListData("topicSourceKeys", String.class);
    }

    public void setTopicSourceKeys(List<String> topicSourceKeys) {
        TopicDataSaveUtil.putListData("topicSourceKeys", topicSourceKeys);
    }

    public List<String> getTopicSourceNames() {
        return TopicDataSaveUtil.getListData("topicSourceNames", String.class);
    }

    public void setTopicSourceNames(List<String> topicSourceNames) {
        TopicDataSaveUtil.putListData("topicSourceNames", topicSourceNames);
    }

    /**
     * Kept as a string, not a boolean; when unset it reads as "".
     */
    public String getAuditToggle() {
        return (String) TopicDataSaveUtil.getData("auditToggle", "");
    }

    public void setAuditToggle(String auditToggle) {
        TopicDataSaveUtil.putData("auditToggle", auditToggle);
    }

    /**
     * A base URL separate from getBaseUrl, stored under its own key, so setting one does not
     * change the other.
     */
    public String getUserManagerBaseURL() {
        return (String) TopicDataSaveUtil.getData("userManagerBaseURL", "");
    }

    public void setUserManagerBaseURL(String userManagerBaseURL) {
        TopicDataSaveUtil.putData("userManagerBaseURL", userManagerBaseURL);
    }

    public String getDomainname() {
        return (String) TopicDataSaveUtil.getData("domainname", "");
    }

    public void setDomainname(String domainname) {
        TopicDataSaveUtil.putData("domainname", domainname);
    }

}

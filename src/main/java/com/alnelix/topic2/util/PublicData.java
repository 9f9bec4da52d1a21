package com.alnelix.topic2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Each getter reads, and each setter writes, TopicDataSaveUtil under a fixed key on every call; no
 * value is held in this object. Renaming a key string makes previously saved data unreachable.
 */
public class PublicData {

    private static volatile PublicData publicData;
    private String address = "";

    private PublicData() {
    }

    /**
     * Lazily created single instance. It carries no per-instance data, so every caller sees the
     * same stored values.
     */
    public static PublicData getInstance() {
        if (publicData == null) {
            publicData = new PublicData();
        }
        return publicData;
    }

    public List<String> getPermissionInfos() {
        List<String> permissionInfos = TopicDataSaveUtil.getListData("permissionInfos", String.class);
        return permissionInfos;
    }

    /**
     * Lists are stored whole, each under its own key. Paired lists such as keys and names are
     * written separately, and nothing here keeps them the same length.
     */
    public void setPermissionInfos(List<String> permissionInfos) {
        TopicDataSaveUtil.putListData("permissionInfos", permissionInfos);
    }

    public String getBaseUrl() {
        // The stored value under this key must be a String, or the cast throws ClassCastException.
        // "" is the default passed in.
        String baseUrl = (String) TopicDataSaveUtil.getData("baseUrl", "");
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        TopicDataSaveUtil.putData("baseUrl", baseUrl);
    }

    public String getToken() {
        String token = (String) TopicDataSaveUtil.getData("token", "");
        return token;
    }

    public void setToken(String token) {
        TopicDataSaveUtil.putData("token", token);
    }

    public String getUserId() {
        String userId = (String) TopicDataSaveUtil.getData("userId", "");
        return userId;
    }

    public void setUserId(String userId) {
        TopicDataSaveUtil.putData("userId", userId);
    }

    public String getTenantId() {
        String tenantId = (String) TopicDataSaveUtil.getData("tenantId", "");
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        TopicDataSaveUtil.putData("tenantId", tenantId);
    }

    public String getTopicCreator() {
        String topicCreator = (String) TopicDataSaveUtil.getData("topicCreator", "");
        return topicCreator;
    }

    /**
     * Stored URL-decoded, so "a%20b" and "a+b" both become "a b", and getTopicCreator returns the
     * decoded text. A null argument throws NullPointerException from URLDecoder. If the exception
     * is caught, nothing is stored and the old value stays.
     */
    public void setTopicCreator(String topicCreator) {
        try {
            TopicDataSaveUtil.putData("topicCreator", URLDecoder.decode(topicCreator, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getAddress() {
        String address = (String) TopicDataSaveUtil.getData("address", "");
        return address;
    }

    public void setAddress(String address) {
        TopicDataSaveUtil.putData("address", address);
    }

    public String getUrl() {
        String url = (String) TopicDataSaveUtil.getData("url", "");
        return url;
    }

    public void setUrl(String url) {
        TopicDataSaveUtil.putData("url", url);
    }

    public List<String> getUserIds() {
        List<String> userIds = TopicDataSaveUtil.getListData("userIds", String.class);
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        TopicDataSaveUtil.putListData("userIds", userIds);
    }

    public List<String> getUserNames() {
        List<String> userNames = TopicDataSaveUtil.getListData("userNames", String.class);
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        TopicDataSaveUtil.putListData("userNames", userNames);
    }

    public List<String> getPushChannelKeys() {
        List<String> pushChannelKeys = TopicDataSaveUtil.getListData("pushChannelKeys", String.class);
        return pushChannelKeys;
    }

    public void setPushChannelKeys(List<String> pushChannelKeys) {
        TopicDataSaveUtil.putListData("pushChannelKeys", pushChannelKeys);
    }

    public List<String> getPushChannelNames() {
        List<String> pushChannelNames = TopicDataSaveUtil.getListData("pushChannelNames", String.class);
        return pushChannelNames;
    }

    public void setPushChannelNames(List<String> pushChannelNames) {
        TopicDataSaveUtil.putListData("pushChannelNames", pushChannelNames);
    }

    public List<String> getUserColumnsIds() {
        List<String> userColumnsIds = TopicDataSaveUtil.getListData("userColumnsIds", String.class);
        return userColumnsIds;
    }

    public void setUserColumnsIds(List<String> userColumnsIds) {
        TopicDataSaveUtil.putListData("userColumnsIds", userColumnsIds);
    }

    public List<String> getUserColumnsNames() {
        List<String> userColumnsNames = TopicDataSaveUtil.getListData("userColumnsNames", String.class);
        return userColumnsNames;
    }

    public void setUserColumnsNames(List<String> userColumnsNames) {
        TopicDataSaveUtil.putListData("userColumnsNames", userColumnsNames);
    }

    public List<String> getImportKeys() {
        List<String> importKeys = TopicDataSaveUtil.getListData("importKeys", String.class);
        return importKeys;
    }

    public void setImportKeys(List<String> importKeys) {
        TopicDataSaveUtil.putListData("importKeys", importKeys);
    }

    public List<String> getImportNames() {
        List<String> importNames = TopicDataSaveUtil.getListData("importNames", String.class);
        return importNames;
    }

    public void setImportNames(List<String> importNames) {
        TopicDataSaveUtil.putListData("importNames", importNames);
    }

    public List<String> getNewsClassKeys() {
        List<String> newsClassKeys = TopicDataSaveUtil.getListData("newsClassKeys", String.class);
        return newsClassKeys;
    }

    public void setNewsClassKeys(List<String> newsClassKeys) {
        TopicDataSaveUtil.putListData("newsClassKeys", newsClassKeys);
    }

    public List<String> getNewsClassNames() {
        List<String> newsClassNames = TopicDataSaveUtil.getListData("newsClassNames", String.class);
        return newsClassNames;
    }

    public void setNewsClassNames(List<String> newsClassNames) {
        TopicDataSaveUtil.putListData("newsClassNames", newsClassNames);
    }

    public List<String> getTopicSourceKeys() {
        List<String> topicSourceKeys = TopicDataSaveUtil.getListData("topicSourceKeys", String.class);
        return topicSourceKeys;
    }

    public void setTopicSourceKeys(List<String> topicSourceKeys) {
        TopicDataSaveUtil.putListData("topicSourceKeys", topicSourceKeys);
    }

    public List<String> getTopicSourceNames() {
        List<String> topicSourceNames = TopicDataSaveUtil.getListData("topicSourceNames", String.class);
        return topicSourceNames;
    }

    public void setTopicSourceNames(List<String> topicSourceNames) {
        TopicDataSaveUtil.putListData("topicSourceNames", topicSourceNames);
    }

    public String getAuditToggle() {
        String auditToggle = (String) TopicDataSaveUtil.getData("auditToggle", "");
        return auditToggle;
    }

    public void setAuditToggle(String auditToggle) {
        TopicDataSaveUtil.putData("auditToggle", auditToggle);
    }

    /**
     * Kept under a key separate from baseUrl; the two are never derived from each other here.
     */
    public String getUserManagerBaseURL() {
        String userManagerBaseURL = (String) TopicDataSaveUtil.getData("userManagerBaseURL", "");
        return userManagerBaseURL;
    }

    public void setUserManagerBaseURL(String userManagerBaseURL) {
        TopicDataSaveUtil.putData("userManagerBaseURL", userManagerBaseURL);
    }

    public String getDomainname() {
        String domainname = (String) TopicDataSaveUtil.getData("domainname", "");
        return domainname;
    }

    public void setDomainname(String domainname) {
        TopicDataSaveUtil.putData("domainname", domainname);
    }

}

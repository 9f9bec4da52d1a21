/*
 * A lazily created singleton holding the module's session: service address, user code, token, user
 * name, password, three column lists, privilege ids and upload settings. Other code reads these
 * through getters when it builds a request; for example, the presenters put the user code, name
 * and token into request maps. clear() resets only the user name, password, column lists and
 * privilege ids. The lists start empty, and setColumnNameList and setAuthorityList turn null into
 * an empty list, while the Normal and Big column setters store whatever they are given.
 */
package com.alnelix.dycmmedit.utils;

import com.alnelix.dycmmedit.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The session of the manuscript module: service address, user, columns, privileges and the upload
 * settings (storage URL, trunk info URL, stream path of uploaded files).
 */
public class PublicResource {
    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot create
     * two instances.
     */
    private static PublicResource instance;

    private String baseUrl;
    private String userCode;
    private String token;
    private String userName;
    private String password;
    private List<UserInfo.DataEntity.ColumnListModelEntity> columnNameList = new ArrayList<>();
    private List<UserInfo.DataEntity.ColumnListModelEntity> columnNameListNormal = new ArrayList<>();
    private List<UserInfo.DataEntity.ColumnListModelEntity> columnNameListBig = new ArrayList<>();
    private List<String> authorityList = new ArrayList<>();
    private String storageURL;
    private String uploadTrunkInfoURL;
    private String streamPath;

    public static synchronized PublicResource getInstance() {
        if (instance == null) {
            instance = new PublicResource();
        }
        return instance;
    }

    /**
     * Forgets what the last login stored; the address, user code, token and upload settings given
     * by CMMEditManager.init stay.
     */
    public void clear() {
        userName = null;
        password = null;
        // The lists are replaced with new ones rather than emptied, so a list handed out earlier
        // keeps its contents.
        columnNameList = new ArrayList<>();
        columnNameListNormal = new ArrayList<>();
        columnNameListBig = new ArrayList<>();
        authorityList = new ArrayList<>();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller change the session's
     * list.
     */
    public List<UserInfo.DataEntity.ColumnListModelEntity> getColumnNameList() {
        return columnNameList;
    }

    public void setColumnNameList(List<UserInfo.DataEntity.ColumnListModelEntity> columnNameList) {
        // Null becomes an empty list, so loops over the columns, as in the list presenter, need no
        // null check.
        this.columnNameList = columnNameList == null ? new ArrayList<UserInfo.DataEntity.ColumnListModelEntity>() : columnNameList;
    }

    public List<UserInfo.DataEntity.ColumnListModelEntity> getColumnNameListNormal() {
        return columnNameListNormal;
    }

    public void setColumnNameListNormal(List<UserInfo.DataEntity.ColumnListModelEntity> columnNameListNormal) {
        // Null is kept as given here, so the getter can then return null.
        this.columnNameListNormal = columnNameListNormal;
    }

    public List<UserInfo.DataEntity.ColumnListModelEntity> getColumnNameListBig() {
        return columnNameListBig;
    }

    public void setColumnNameListBig(List<UserInfo.DataEntity.ColumnListModelEntity> columnNameListBig) {
        this.columnNameListBig = columnNameListBig;
    }

    public List<String> getAuthorityList() {
        return authorityList;
    }

    public void setAuthorityList(List<String> authorityList) {
        // Null becomes an empty list, which PrivilegeUtil then treats as holding no privileges.
        this.authorityList = authorityList == null ? new ArrayList<String>() : authorityList;
    }

    public String getStorageURL() {
        return storageURL;
    }

    public void setStorageURL(String storageURL) {
        this.storageURL = storageURL;
    }

    public String getUploadTrunkInfoURL() {
        return uploadTrunkInfoURL;
    }

    public void setUploadTrunkInfoURL(String uploadTrunkInfoURL) {
        this.uploadTrunkInfoURL = uploadTrunkInfoURL;
    }

    public String getStreamPath() {
        return streamPath;
    }

    public void setStreamPath(String streamPath) {
        this.streamPath = streamPath;
    }
}

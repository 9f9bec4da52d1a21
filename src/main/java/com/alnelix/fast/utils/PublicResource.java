/*
 * Keeps one process-wide session object, reached through getInstance, that holds values set
 * through its setters: user and token, server addresses, library guids, a personal-or-public flag
 * and two right lists. General rights accumulate across addAuth calls, while group rights are
 * replaced on each addGroupAuth. clear swaps in a fresh object, so everything set before is gone
 * for the next getInstance.
 */
package com.alnelix.fast.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The file library's session: who is logged in, the servers' addresses, the libraries' ids and the
 * rights the user holds (general ones, and those of the group being shown).
 */
public class PublicResource {
    private static PublicResource instance;

    /**
     * Every string field stays null and person stays false until its setter is called; nothing
     * here checks the values given.
     */
    private String userId;
    private String token;
    private String tenantId;
    private String baseUrl;
    private String userName;
    private String fastUrl;
    private String uploadAddreess;
    private String migrateAddress;
    private String localPath;
    private String streamPath;
    private String personFileBaseGuid;
    private String publicFileBaseGuid;
    private boolean person;
    /**
     * Both right lists are final and created here, so they are never null; auths is never emptied
     * by this class, and only clear, by replacing the whole object, drops it.
     */
    private final List<String> auths = new ArrayList<>();
    private final List<String> groupAuths = new ArrayList<>();

    /**
     * Made lazily on the first call; after clear it returns the new, empty object instead.
     */
    public static PublicResource getInstance() {
        if (instance == null) {
            instance = new PublicResource();
        }
        return instance;
    }

    /**
     * Forgets the session: a new one starts from nothing.
     */
    public void clear() {
        // Only the static reference changes: a PublicResource a caller already holds keeps its old
        // values, so callers must fetch getInstance again after clearing.
        instance = new PublicResource();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFastUrl() {
        return fastUrl;
    }

    public void setFastUrl(String fastUrl) {
        this.fastUrl = fastUrl;
    }

    public String getUploadAddreess() {
        return uploadAddreess;
    }

    public void setUploadAddreess(String uploadAddreess) {
        this.uploadAddreess = uploadAddreess;
    }

    public String getMigrateAddress() {
        return migrateAddress;
    }

    public void setMigrateAddress(String migrateAddress) {
        this.migrateAddress = migrateAddress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStreamPath() {
        return streamPath;
    }

    public void setStreamPath(String streamPath) {
        this.streamPath = streamPath;
    }

    public String getPersonFileBaseGuid() {
        return personFileBaseGuid;
    }

    public void setPersonFileBaseGuid(String personFileBaseGuid) {
        this.personFileBaseGuid = personFileBaseGuid;
    }

    public String getPublicFileBaseGuid() {
        return publicFileBaseGuid;
    }

    public void setPublicFileBaseGuid(String publicFileBaseGuid) {
        this.publicFileBaseGuid = publicFileBaseGuid;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    /**
     * Adds the user's general rights (the auth lists of FastMainActivity).
     */
    public void addAuth(List<String> authList) {
        if (authList != null) {
            // Appends without clearing or removing duplicates: adding ["a"] twice leaves the list
            // as a, a, and a null list adds nothing.
            auths.addAll(authList);
        }
    }

    /**
     * Sets the rights the user holds in the group now shown; an earlier group's rights go.
     */
    public void addGroupAuth(List<String> authCodes) {
        // Cleared first, so a null argument leaves no group rights: addGroupAuth(["x"]) then
        // addGroupAuth(null) makes containGroupAuth("x") false.
        groupAuths.clear();
        if (authCodes != null) {
            groupAuths.addAll(authCodes);
        }
    }

    public boolean containAuth(String auth) {
        // An exact, case-sensitive match by String equals; a null auth is false unless a null was
        // added.
        return auths.contains(auth);
    }

    public boolean containGroupAuth(String auth) {
        return groupAuths.contains(auth);
    }
}

package com.cydelix.http.biz.req;

/**
 * The app and version that getUpdateVersionInfo asks about.
 */
public class GetUpdateVersionRequest {
    private String appId;
    private String currentVersion;

    public String getAppId() {
        return appId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}

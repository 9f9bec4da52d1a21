/*
 * Request object that QueryUserInfoPresenter.queryUserInfo takes: a team token and an app id, each
 * null until its setter runs.
 */
package com.alnelix.dysourcedata.sourcedata.model;

public class QueryUserInfoReq {
    private String teamToken;
    private String appId;

    public String getTeamToken() {
        return teamToken;
    }

    public void setTeamToken(String teamToken) {
        this.teamToken = teamToken;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

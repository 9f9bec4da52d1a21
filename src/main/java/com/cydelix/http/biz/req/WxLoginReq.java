/*
 * Read-only holder of the four WeChat OAuth values appid, secret, code and grant_type. It has no
 * setters or constructor, so this class never fills them itself.
 */
package com.cydelix.http.biz.req;

/**
 * The WeChat login parameters that accessToken sends.
 */
public class WxLoginReq {
    private String appid;
    private String secret;
    private String code;
    private String grant_type;

    public String getAppid() {
        return appid;
    }

    public String getSecret() {
        return secret;
    }

    public String getCode() {
        return code;
    }

    public String getGrant_type() {
        return grant_type;
    }
}

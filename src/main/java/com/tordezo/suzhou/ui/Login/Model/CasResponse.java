package com.tordezo.suzhou.ui.Login.Model;

/**
 * The CAS server's verdict on an account in a CAS login: code 0 with the user, its token and
 * work number, or another code with a description.
 */
public class CasResponse {
    private int code;
    private String description;
    private String userId;
    private String token;
    private String userName;
    private String workNo;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkNo() {
        return workNo;
    }
}

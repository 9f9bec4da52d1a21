package com.tordezo.suzhou.ui.Login.Model;

/**
 * The phone account to check before binding it: login id and password.
 */
public class CheckPhoneBindReq {
    private String loginId;
    private String password;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

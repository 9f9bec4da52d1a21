package com.tordezo.suzhou.ui.Login.Model;

/**
 * Binds (or unbinds) the phone account userId to the CAS account accountId.
 */
public class UserBindingReq {
    private String accountType;
    private String userId;
    private String accountId;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}

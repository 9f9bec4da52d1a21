package com.tordezo.suzhou.ui.Login.Presenter;

/**
 * Asks the user service for the app user bound to a CAS account (made when there is none).
 */
public class UserBindingAccountsReq {
    private String accountId;
    private String orgCode;
    private String accountType;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}

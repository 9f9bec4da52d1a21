package com.tordezo.suzhou.ui.Login.Presenter;

/**
 * The app user bound to a CAS account, with its IM token; type "new" when it was made just now.
 */
public class UserBindingAccountsResp {
    private String userId;
    private String imToken;
    private String type;

    public String getUserId() {
        return userId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getType() {
        return type;
    }
}

/*
 * Forwards account-binding requests to a BindAccountApi built around the caller's listener, so
 * results reach that listener and not the presenter.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Api.BindAccountApi;

public class BindAccountPresenter {

    private BindAccountApi api;

    public BindAccountPresenter(BindAccountListener listener) {

        api = new BindAccountApi(listener);
    }

    public void getBindAccount(UserBindingAccountsReq req) {
        api.bindAccount(req);
    }
}

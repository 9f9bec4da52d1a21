/*
 * Wraps a PrivateLoginApi built on the given listener, and loginRequest forwards the user agent
 * and request unchanged. Results come back through the listener, not through a return value.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Api.PrivateLoginApi;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginReq;

public class PrivateLoginPresenter {

    private PrivateLoginApi api;

    public PrivateLoginPresenter(PrivateLoginListener listener) {
        api = new PrivateLoginApi(listener);
    }

    public void loginRequest(String userAgent, PrivateLoginReq req) {
        api.login(userAgent, req);
    }
}

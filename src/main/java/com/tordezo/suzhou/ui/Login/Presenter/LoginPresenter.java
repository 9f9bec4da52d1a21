/*
 * Passes login calls to a LoginApi created with the same listener. The API reports completion or
 * failure to that listener directly, and loginRequest returns nothing itself.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Api.LoginApi;
import com.tordezo.suzhou.ui.Login.Model.LoginReq;

public class LoginPresenter {

    private LoginListener listener;
    private LoginApi api;

    public LoginPresenter(LoginListener listener) {
        this.listener = listener;
        api = new LoginApi(listener);
    }

    public void loginRequest(String userAgent, LoginReq loginReq) {
        api.login(userAgent, loginReq);
    }
}

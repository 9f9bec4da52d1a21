/*
 * Performs a password login on the login service client and reports the result to LoginListener.
 * login sends only the grant type, username and password from the request. On HTTP 200 it hands
 * the separate account string back unchanged, together with the LoginResp. Other statuses and
 * transport errors call requestLoginFailed.
 */
package com.tordezo.suzhou.ui.Login.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Model.LoginReq;
import com.tordezo.suzhou.ui.Login.Model.LoginResp;
import com.tordezo.suzhou.ui.Login.Presenter.LoginListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginApi {
    private LoginListener loginListener;
    public ApiInterface manager;

    public LoginApi(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * account is final because the anonymous callback captures it; it is not sent in the request.
     */
    public void login(final String account, final LoginReq req) {
        manager = NetClient.getInstance().initLoginManager(ApiInterface.class);
        manager.login(req.getGrant_type(), req.getUsername(), req.getPassword()).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    loginListener.requestLoginCompleted(account, (LoginResp) response.body());
                } else {
                    loginListener.requestLoginFailed();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                loginListener.requestLoginFailed();
            }
        });

    }

}

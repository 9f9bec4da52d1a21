/*
 * Forwards user-binding requests to a UserBindingApi, passing the bearer token and the request
 * body. That API reports back through the listener given at construction.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Api.UserBindingApi;
import com.tordezo.suzhou.ui.Login.Model.UserBindingReq;

public class UserBindingPresenter {
    private UserBindingApi api;

    public UserBindingPresenter(UserBindingListener listener) {
        api = new UserBindingApi(listener);
    }

    public void userBinding(String bearer, UserBindingReq req) {
        api.userBinding(bearer, req);
    }
}

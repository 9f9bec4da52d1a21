/*
 * Delegates user-info fetches to a GetUserInfoApi bound to the listener, passing the bearer token
 * and type through. Results arrive on the listener asynchronously.
 */
package com.tordezo.suzhou.ui.center.Presenter;

import com.tordezo.suzhou.ui.center.Api.GetUserInfoApi;

public class GetUserInfoPresenter {

    private GetUserInfoListener listener;
    private GetUserInfoApi api;

    public GetUserInfoPresenter(GetUserInfoListener listener) {
        this.listener = listener;
        api = new GetUserInfoApi(listener);
    }

    public void getUserInfoRequest(String bearer, int type) {
        api.getUserInfo(bearer, type);
    }
}

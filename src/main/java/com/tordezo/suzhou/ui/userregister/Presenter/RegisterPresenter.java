/*
 * Creates a RegisterApi bound to the listener and forwards each registration request to it.
 * Results reach the listener from the Api, not through this presenter.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

import com.tordezo.suzhou.ui.userregister.Api.RegisterApi;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;

public class RegisterPresenter {
    private RegisterApi api;
    private RegisterListener listener;

    public RegisterPresenter(RegisterListener listener) {
        this.listener = listener;
        api = new RegisterApi(listener);
    }

    //发送注册接口请求
    public void registerRequest(RegisterReq registerReq) {
        api.register(registerReq);
    }

}

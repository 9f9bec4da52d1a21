/*
 * Thin wrapper that creates a CheckCodeApi bound to the listener and forwards each check request
 * to it. Results go to the listener straight from the Api, not through this class.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

import com.tordezo.suzhou.ui.userregister.Api.CheckCodeApi;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeReq;

public class CheckCodePresenter {
    private CheckCodeApi api;
    private CheckCodeListener listener;

    public CheckCodePresenter(CheckCodeListener listener) {
        this.listener = listener;
        api = new CheckCodeApi(listener);
    }

    //发送校验验证码接口请求
    public void checkCodeRequest(CheckCodeReq checkCodeReq) {
        api.checkCode(checkCodeReq);
    }

}

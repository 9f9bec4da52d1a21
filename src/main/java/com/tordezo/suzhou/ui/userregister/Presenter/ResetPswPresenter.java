/*
 * Creates a ResetPswApi bound to the listener and forwards each reset request to it. The Api calls
 * the listener directly once the server answers.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

import com.tordezo.suzhou.ui.userregister.Api.ResetPswApi;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswReq;

public class ResetPswPresenter {
    private ResetPswApi api;
    private ResetPswListener listener;

    public ResetPswPresenter(ResetPswListener listener) {
        this.listener = listener;
        api = new ResetPswApi(listener);
    }

    //发送重置密码接口请求
    public void resetPswRequest(ResetPswReq req) {
        api.resetPsw(req);
    }

}

/*
 * Creates a GetCodeApi bound to the listener and forwards each get-code request to it. Outcomes
 * reach the listener directly from the Api.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

import com.tordezo.suzhou.ui.userregister.Api.GetCodeApi;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeReq;

public class GetCodePresenter {
    private GetCodeApi api;
    private GetCodeListener listener;

    public GetCodePresenter(GetCodeListener listener) {
        this.listener = listener;
        api = new GetCodeApi(listener);
    }

    //发送验证码接口请求
    public void getCodeRequest(GetCodeReq getCodeReq) {
        api.getCode(getCodeReq);
    }

}

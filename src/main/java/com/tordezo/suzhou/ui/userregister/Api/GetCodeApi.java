/*
 * Asks the server to send a verification code and reports the result to the GetCodeListener passed
 * to the constructor. getCode gets the service from NetClient, queues the call without blocking,
 * and later fires one of the listener's two callbacks.
 */
package com.tordezo.suzhou.ui.userregister.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeReq;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeResp;
import com.tordezo.suzhou.ui.userregister.Presenter.GetCodeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCodeApi {

    public ApiInterface manager;

    private GetCodeListener listener;

    //构造传入回调
    public GetCodeApi(final GetCodeListener listener) {
        this.listener = listener;
    }

    //获取验证码接口
    public void getCode(GetCodeReq req) {
        // The service is fetched again for each request rather than once in the constructor.
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);

        Call<GetCodeResp> codeRespCall = manager.getCode(req);
        codeRespCall.enqueue(new Callback<GetCodeResp>() {
            @Override
            public void onResponse(Call<GetCodeResp> call, Response<GetCodeResp> response) {
                // Success means exactly HTTP 200. A 404 or a 500 reaches the same failed callback
                // as a transport error.
                if (response.code() == 200) {
                    listener.requestGetCodeCompleted();
                } else {
                    listener.requestGetCodeFailed();
                }
            }

            @Override
            public void onFailure(Call<GetCodeResp> call, Throwable throwable) {
                listener.requestGetCodeFailed();
            }
        });
    }
}

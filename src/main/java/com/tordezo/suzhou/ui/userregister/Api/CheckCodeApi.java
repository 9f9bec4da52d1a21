/*
 * Sends the verification-code check request and reports the outcome to the CheckCodeListener given
 * at construction. checkCode gets the service from NetClient and queues the call without waiting,
 * so it returns at once. The listener later gets one of its two callbacks for each call: completed
 * only for HTTP 200, failed otherwise.
 */
package com.tordezo.suzhou.ui.userregister.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeReq;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeResp;
import com.tordezo.suzhou.ui.userregister.Presenter.CheckCodeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckCodeApi {

    //获取接口api
    public ApiInterface manager;

    private CheckCodeListener listener;

    //构造传入回调
    public CheckCodeApi(CheckCodeListener listener) {
        this.listener = listener;
    }


    //校验验证码接口
    public void checkCode(CheckCodeReq req) {
        // The service field is replaced on every call, so it always holds what NetClient returned
        // for the latest request.
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);

        Call<CheckCodeResp> checkCodeRespCall = manager.checkCode(req);
        checkCodeRespCall.enqueue(new Callback<CheckCodeResp>() {
            @Override
            public void onResponse(Call<CheckCodeResp> call, Response<CheckCodeResp> response) {
                // Only status 200 counts as success. Any other status, including other 2xx codes,
                // goes to the same failed callback as a network error, and the response body is
                // never read.
                if (response.code() == 200) {
                    listener.requestCheckCodeCompleted();
                } else {
                    listener.requestCheckCodeFailed();
                }
            }

            @Override
            public void onFailure(Call<CheckCodeResp> call, Throwable throwable) {
                listener.requestCheckCodeFailed();
            }
        });
    }
}

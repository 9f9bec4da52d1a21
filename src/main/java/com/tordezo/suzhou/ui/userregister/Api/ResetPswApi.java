/*
 * Sends a password-reset request and reports success or failure to the ResetPswListener from the
 * constructor. resetPsw gets the service from NetClient and queues the call. Exactly one listener
 * callback follows for each request, and neither callback carries data.
 */
package com.tordezo.suzhou.ui.userregister.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswReq;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswResp;
import com.tordezo.suzhou.ui.userregister.Presenter.ResetPswListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPswApi {

    //获取接口api
    public ApiInterface manager;

    private ResetPswListener listener;

    //构造传入回调
    public ResetPswApi(ResetPswListener listener) {
        this.listener = listener;
    }

    //重置密码接口
    public void resetPsw(ResetPswReq req) {
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);

        Call<ResetPswResp> resetPswRespCall = manager.resetPsw(req);
        resetPswRespCall.enqueue(new Callback<ResetPswResp>() {
            @Override
            public void onResponse(Call<ResetPswResp> call, Response<ResetPswResp> response) {
                // Only HTTP 200 is success. The ResetPswResp body is not read or passed on, so the
                // caller learns only whether the reset succeeded or failed.
                if (response.code() == 200) {
                    listener.requestResetPswCompleted();
                } else {
                    listener.requestResetPswFailed();
                }
            }

            @Override
            public void onFailure(Call<ResetPswResp> call, Throwable throwable) {
                listener.requestResetPswFailed();
            }
        });
    }
}

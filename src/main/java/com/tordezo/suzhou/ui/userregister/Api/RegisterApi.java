/*
 * Submits a registration request and routes the result to a RegisterListener. On HTTP 200 the
 * listener gets the original request together with the parsed body. On any other status the error
 * body is read as JSON into ErrorBodyResp and passed on. Transport failures use the no-argument
 * failure callback. The call is queued, so register returns before any callback runs.
 */
package com.tordezo.suzhou.ui.userregister.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterApi {

    //获取接口api
    public ApiInterface manager;

    private RegisterListener listener;

    //构造传入回调
    public RegisterApi(RegisterListener listener) {
        this.listener = listener;
    }

    //用户注册接口
    public void register(final RegisterReq req) {
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);

        Call<RegisterResp> registerRespCall = manager.register(req);

        registerRespCall.enqueue(new Callback<RegisterResp>() {
            @Override
            public void onResponse(Call<RegisterResp> call, Response<RegisterResp> response) {
                if (response.code() == 200) {
                    listener.requestRegisterCompleted(req, response.body());
                } else {
                    try {
                        // The error body is read once as a string and parsed with a new Gson
                        // instance. The overload that takes ErrorBodyResp lets the caller inspect
                        // the server's error details.
                        ErrorBodyResp bodyResp = new Gson().fromJson(response.errorBody().string(), ErrorBodyResp.class);
                        listener.requestRegisterFailed(bodyResp);
                    } catch (IOException | JsonParseException e) {
                        // If the error body cannot be read or parsed, the no-argument failure is used, the
                        // same as a transport error.
                        listener.requestRegisterFailed();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<RegisterResp> call, Throwable throwable) {
                listener.requestRegisterFailed();
            }
        });
    }
}

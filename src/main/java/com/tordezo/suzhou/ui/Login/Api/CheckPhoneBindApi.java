/*
 * Validates a phone-binding request on the user service and reports back through
 * CheckPhoneBindListener. A 200 response passes the parsed body to checkPhoneBindCompleted. Other
 * statuses try to turn the error body into ErrorBodyResp for the one-argument failure callback,
 * and transport errors use the no-argument one.
 */
package com.tordezo.suzhou.ui.Login.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindReq;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindResp;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.Login.Presenter.CheckPhoneBindListener;
import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckPhoneBindApi {

    private CheckPhoneBindListener listener;
    public ApiInterface manager;

    public CheckPhoneBindApi(CheckPhoneBindListener listener) {
        this.listener = listener;
    }

    public void validate(CheckPhoneBindReq req) {
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);
        manager.validate(req).enqueue(new Callback<CheckPhoneBindResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    listener.checkPhoneBindCompleted((CheckPhoneBindResp) response.body());
                } else {
                    // The error body is read as JSON into ErrorBodyResp. If reading it throws
                    // an exception, the no-argument failure callback is used instead.
                    ErrorBodyResp bodyResp = null;
                    try {
                        // Retrofit sets errorBody only for non-2xx responses, so a 201 calls
                        // string() on null and the NullPointerException lands in the catch. An
                        // empty body makes Gson return null, which is passed on as is.
                        bodyResp = new Gson().fromJson(response.errorBody().string(), ErrorBodyResp.class);
                        listener.checkPhoneBindFailed(bodyResp);
                    } catch (IOException | RuntimeException e) {
                        listener.checkPhoneBindFailed();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                listener.checkPhoneBindFailed();
            }
        });

    }
}

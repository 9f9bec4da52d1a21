/*
 * Fetches the user's profile over Retrofit and reports the outcome to a listener. getUserInfo
 * builds the service interface from the shared NetClient, sends the bearer token and type, and
 * enqueues the call. The callback then picks the listener's completed or failed method.
 */
package com.tordezo.suzhou.ui.center.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserInfoApi {
    private GetUserInfoListener listener;
    private ApiInterface manager;

    public GetUserInfoApi(GetUserInfoListener listener) {
        this.listener = listener;
    }

    public void getUserInfo(String bearer, int type) {
        // The service is rebuilt on every call, so this field only holds the most recent instance.
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);
        Call<GetUserInfoResp> userinfoCall = manager.getUserInfo(bearer, type);

        userinfoCall.enqueue(new Callback<GetUserInfoResp>() {
            @Override
            public void onResponse(Call<GetUserInfoResp> call, Response<GetUserInfoResp> response) {
                // Only an exact 200 counts as success, so a 201, a 204 or any 4xx/5xx status goes
                // to the failed callback.
                if (response.code() == 200) {
                    listener.requestGetUserInfoCompleted(response.body());
                } else {
                    listener.requestGetUserInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoResp> call, Throwable t) {
                listener.requestGetUserInfoFailed();
            }
        });
    }
}

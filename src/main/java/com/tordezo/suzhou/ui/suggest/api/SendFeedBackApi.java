/*
 * Sends a feedback request asynchronously and reports the outcome to the listener given at
 * construction. Only an HTTP 200 reply counts as success and hands over the parsed body; any other
 * status code, or a transport failure, calls sendFeedBackFailed.
 */
package com.tordezo.suzhou.ui.suggest.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackReq;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackResp;
import com.tordezo.suzhou.ui.suggest.presenter.SendFeedBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFeedBackApi {

    public SendFeedBackListener listener;
    public ApiInterface manager;


    public SendFeedBackApi(SendFeedBackListener listener) {
        this.listener = listener;
    }

    public void sendFeedBack(SendFeedBackReq send) {
        // The service interface is fetched from NetClient again on every send and kept in the
        // public manager field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.sendFeedBack(send).enqueue(new Callback<SendFeedBackResp>() {
            @Override
            public void onResponse(Call<SendFeedBackResp> call, Response<SendFeedBackResp> response) {
                if (response.code() == 200){
                    listener.sendFeedBackCompleted(response.body());
                } else {
                    listener.sendFeedBackFailed();
                }
            }

            @Override
            public void onFailure(Call<SendFeedBackResp> call, Throwable t) {
                listener.sendFeedBackFailed();
            }
        });
    }
}

/*
 * Submits a new mission through Retrofit and reports the outcome to a SendMissionListener.
 * sendMission enqueues the request and returns before it completes. A 200 response calls
 * sendMissionCompleted with the body, and any other status or a failed call invokes
 * sendMissionFailed.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.SendMissionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMissionApi {

    public SendMissionListener listener;
    public ApiInterface manager;

    public SendMissionApi(SendMissionListener listener){
        this.listener = listener;
    }

    /**
     * Each call obtains a fresh ApiInterface from NetClient and overwrites the manager field. The
     * request itself is not passed back to the listener.
     */
    public void sendMission(final SendMissionReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.sendMission(req).enqueue(new Callback<SendMissionResp>() {
            @Override
            public void onResponse(Call<SendMissionResp> call, Response<SendMissionResp> response) {
                // Statuses other than 200, including other 2xx codes, fall to sendMissionFailed.
                if (response.code() == 200){
                    listener.sendMissionCompleted(response.body());
                }else{
                    listener.sendMissionFailed();
                }
            }

            @Override
            public void onFailure(Call<SendMissionResp> call, Throwable t) {
                listener.sendMissionFailed();
            }
        });
    }
}

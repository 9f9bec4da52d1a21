/*
 * Loads source missions for a GetSourceMissionReq from the service at url and reports to the
 * GetSourceMissionListener. Each call obtains an ApiInterface for the url, enqueues the request
 * and returns at once. isMore is not sent; it is echoed into both the completed and the failed
 * callbacks so the listener knows which load ended. An HTTP 200 passes the typed body; anything
 * else is a failure.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.GetSourceMissionListener;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionReq;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSourceMissionApi {

    public ApiInterface manager;
    public GetSourceMissionListener listener;

    public GetSourceMissionApi(GetSourceMissionListener listener) {
        this.listener = listener;
    }

    public void getSourceMission(boolean isMore, GetSourceMissionReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<GetSourceMissionResp> call = manager.getSourceMission(req);
        call.enqueue(new Callback<GetSourceMissionResp>() {
            @Override
            public void onResponse(Call<GetSourceMissionResp> call, Response<GetSourceMissionResp> response) {
                // Only an exact 200 completes; other codes and transport errors both call
                // getSourceMissionFailed with the same isMore.
                if (response.code() == 200) {
                    listener.getSourceMissionCompleted(isMore, response.body());
                } else {
                    listener.getSourceMissionFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<GetSourceMissionResp> call, Throwable t) {
                listener.getSourceMissionFailed(isMore);
            }
        });
    }
}

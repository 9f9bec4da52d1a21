/*
 * Sends a MissionConfirmReq through the community ApiInterface and passes the outcome to a
 * MissionConfirmListener. The request runs asynchronously via enqueue. Only status 200 reaches
 * missionConfirmComplete with the response body. Every other status and every network failure end
 * in missionConfirmFailed, so the listener cannot tell these cases apart.
 */
package com.alnelix.topic2.ui.details.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.api.ApiInterface;
import com.alnelix.topic2.ui.details.mission.listener.MissionConfirmListener;
import com.alnelix.topic2.ui.details.mission.model.MissionConfirmReq;
import com.alnelix.topic2.ui.details.mission.model.MissionConfirmResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionConfirmApi {

    public MissionConfirmListener listener;
    public ApiInterface manager;

    public MissionConfirmApi(MissionConfirmListener listener) {
        this.listener = listener;
    }

    public void missionConfirm(MissionConfirmReq req) {
        // The ApiInterface is fetched from NetClient again on each call and kept in the public
        // field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.missionConfirm(req).enqueue(new Callback<MissionConfirmResp>() {

            @Override
            public void onResponse(Call<MissionConfirmResp> call, Response<MissionConfirmResp> response) {
                if (response.code() == 200) {
                    // On 200 the body is handed over as returned, without the request.
                    listener.missionConfirmComplete(response.body());
                } else {
                    listener.missionConfirmFailed();
                }
            }

            @Override
            public void onFailure(Call<MissionConfirmResp> call, Throwable t) {
                listener.missionConfirmFailed();
            }
        });
    }
}

/*
 * Requests a mission list with a MissionReq through the community ApiInterface and reports the
 * outcome to a GetMissionListener. The call is queued asynchronously. Only HTTP status 200 counts
 * as success, and any other status or a transport failure ends in getMissionFailed. The isMore
 * flag plays no part in the request and is handed back unchanged to either callback.
 */
package com.alnelix.topic2.ui.details.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.api.ApiInterface;
import com.alnelix.topic2.ui.details.mission.listener.GetMissionListener;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMissionApi {

    public GetMissionListener listener;
    public ApiInterface manager;

    public GetMissionApi(GetMissionListener listener) {
        this.listener = listener;
    }

    public void getMission(boolean isMore, MissionReq missionReq) {
        // The manager is rebuilt from NetClient on each call and kept in the public field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getMission(missionReq).enqueue(new Callback<MissionResp>() {

            @Override
            public void onResponse(Call<MissionResp> call, Response<MissionResp> response) {
                // A 201 and a 404 both take the failure path; on 200 the body is passed on as
                // returned.
                if (response.code() == 200) {
                    listener.getMissionCompleted(isMore, response.body());
                } else {
                    listener.getMissionFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<MissionResp> call, Throwable t) {
                listener.getMissionFailed(isMore);
            }
        });
    }
}

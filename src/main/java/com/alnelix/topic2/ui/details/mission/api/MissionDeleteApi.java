/*
 * Sends a MissionDeleteReq through the community ApiInterface and reports the outcome to a
 * MissionDeleteListener. The call is queued asynchronously. The response is read as a plain
 * BaseModel. Status 200 passes that body to missionDeleteCompleted, while any other status or a
 * transport failure calls missionDeleteFailed.
 */
package com.alnelix.topic2.ui.details.mission.api;

import com.alnelix.bizbase.base.BaseModel;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.api.ApiInterface;
import com.alnelix.topic2.ui.details.mission.listener.MissionDeleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionDeleteReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionDeleteApi {

    public MissionDeleteListener listener;
    public ApiInterface manager;

    public MissionDeleteApi(MissionDeleteListener listener) {
        this.listener = listener;
    }

    public void deleteMission(MissionDeleteReq req) {
        // The manager is recreated from NetClient for each delete and stored in the public field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.deleteMission(req).enqueue(new Callback<BaseModel>() {

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Any status other than 200, such as 204, is treated as a failure.
                if (response.code() == 200) {
                    listener.missionDeleteCompleted(response.body());
                } else {
                    listener.missionDeleteFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                listener.missionDeleteFailed();
            }
        });
    }
}

/*
 * Loads a page of a mission's log entries through Retrofit and reports the result to a
 * MissionLogListener. missionLog enqueues the request and returns immediately. The listener later
 * gets either missionLogCompleted with the response body or missionLogFailed, and both carry the
 * isMore flag from the request.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.MissionLogReq;
import com.alnelix.topic2.ui.details.mission.model.MissionLogResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.MissionLogListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionLogApi {

    public MissionLogListener listener;
    public ApiInterface manager;

    public MissionLogApi(MissionLogListener listener){
        this.listener = listener;
    }


    /**
     * isMore is not sent to the server. It is only echoed to the listener on success and on
     * failure, so each result can be tied to its call.
     */
    public void missionLog(final boolean isMore, MissionLogReq req)
    {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.missionLog(req).enqueue(new Callback<MissionLogResp>() {
            @Override
            public void onResponse(Call<MissionLogResp> call, Response<MissionLogResp> response) {
                // Success means exactly status 200. Any other code is reported through
                // missionLogFailed like a network error.
                if (response.code() == 200){
                    listener.missionLogCompleted(isMore,response.body());
                }else{
                    listener.missionLogFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<MissionLogResp> call, Throwable t) {
                listener.missionLogFailed(isMore);
            }
        });
    }
}

/*
 * Requests mission notifications asynchronously through Retrofit and reports the outcome to a
 * GetMissionNotificationListener. The isMore flag is passed back unchanged in every callback so
 * the listener can tell a refresh from a load-more page.
 */
package com.tordezo.suzhou.ui.missionnotification.api;

import android.support.annotation.NonNull;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.missionnotification.listener.GetMissionNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMissionNotificationApi {
    public GetMissionNotificationListener listener;
    public ApiInterface manager;

    public GetMissionNotificationApi(GetMissionNotificationListener listener) {
        this.listener = listener;
    }

    public void getMissionNotification(boolean isMore, MissionNotificationReq dto) {

        // The service interface is built fresh from NetClient on each request and stored in the
        // public field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        Call<MissionNotificationResp> call = manager.getMissionNotification(dto);
        call.enqueue(new Callback<MissionNotificationResp>() {
            @Override
            public void onResponse(@NonNull Call<MissionNotificationResp> call,
                                   @NonNull Response<MissionNotificationResp> response) {

                // Only HTTP 200 counts as success, and its body, which may be null, goes straight
                // to the listener. Any other status is reported as a failure, the same as a
                // network error.
                if (response.code() == 200) {
                    listener.getMissionNotificationCompleted(isMore, response.body());
                } else {
                    listener.getMissionNotificationFailed(isMore);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MissionNotificationResp> call, @NonNull Throwable t) {
                listener.getMissionNotificationFailed(isMore);
            }
        });
    }
}

/*
 * Pass-through wrapper: the constructor hands the listener to a new GetMissionNotificationApi, and
 * getMissionNotification forwards loadMore and the request unchanged, so the results reach the
 * listener through that api object.
 */
package com.tordezo.suzhou.ui.missionnotification.presenter;

import com.tordezo.suzhou.ui.missionnotification.api.GetMissionNotificationApi;
import com.tordezo.suzhou.ui.missionnotification.listener.GetMissionNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationReq;

public class GetMissionNotificationPresenter {
    private GetMissionNotificationApi api;

    public GetMissionNotificationPresenter(GetMissionNotificationListener listener){
        api =new GetMissionNotificationApi(listener);
    }

    public void getMissionNotification(boolean loadMore, MissionNotificationReq bean){
        api.getMissionNotification(loadMore,bean);
    }

}

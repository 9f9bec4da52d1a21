/*
 * Thin wrapper that builds a GetMissionApi bound to the caller's listener and passes each request
 * and its flag to it unchanged. Results reach the caller only through that listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.tordezo.suzhou.ui.mission.api.GetMissionApi;
import com.tordezo.suzhou.ui.mission.listener.GetMissionListener;

public class GetMissionPresenter {
    private GetMissionApi api;
    public GetMissionPresenter(GetMissionListener listener){
        this.api=new GetMissionApi(listener);
    }
    public void getMission(boolean  isFromSendedMission,MissionReq request){
        this.api.getMission(isFromSendedMission,request);
    }
}

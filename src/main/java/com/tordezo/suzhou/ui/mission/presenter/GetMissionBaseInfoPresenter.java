/*
 * Thin wrapper that builds a GetMissionBaseInfoApi bound to the caller's listener and forwards
 * each request to it. The method returns nothing, so results reach the caller only through that
 * listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoReq;
import com.tordezo.suzhou.ui.mission.api.GetMissionBaseInfoApi;
import com.tordezo.suzhou.ui.mission.listener.GetMissionBaseInfoListener;

public class GetMissionBaseInfoPresenter {
    private GetMissionBaseInfoApi api;
    public GetMissionBaseInfoPresenter(GetMissionBaseInfoListener listener){
        this.api=new GetMissionBaseInfoApi(listener);
    }
    public void getMissionBaseInfo(MissionBaseInfoReq request){
        this.api.getMissionBaseInfo(request);
    }
}

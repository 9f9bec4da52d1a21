/*
 * Thin wrapper that builds a GetMissionInfoApi bound to the caller's listener and forwards each
 * request to it. The method returns nothing, so results reach the caller only through that
 * listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoReq;
import com.tordezo.suzhou.ui.mission.api.GetMissionInfoApi;
import com.tordezo.suzhou.ui.mission.listener.GetMissionInfoListener;

public class GetMissionInfoPresenter {
    private GetMissionInfoApi api;
    public GetMissionInfoPresenter(GetMissionInfoListener listener){
        this.api=new GetMissionInfoApi(listener);
    }
    public void getMissionInfo(GetMissionInfoReq request){
        this.api.getMissionInfo(request);
    }
}

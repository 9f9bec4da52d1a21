/*
 * Thin wrapper that builds a MissionCompleteApi bound to the caller's listener and forwards each
 * completion request to it. The method returns nothing, so results reach the caller only through
 * that listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.tordezo.suzhou.ui.mission.api.MissionCompleteApi;
import com.tordezo.suzhou.ui.mission.listener.MissionCompleteListener;

public class MissionCompletePresenter {
    private MissionCompleteApi api;
    public MissionCompletePresenter(MissionCompleteListener listener){
        this.api=new MissionCompleteApi(listener);
    }
    public void missionComplete(MissionCompleteReq request){
        this.api.missionComplete(request);
    }
}

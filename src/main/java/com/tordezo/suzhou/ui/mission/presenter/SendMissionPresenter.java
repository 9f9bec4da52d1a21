/*
 * Thin wrapper that builds a SendMissionApi bound to the caller's listener and forwards each
 * request to it. The method returns nothing, so results reach the caller only through that
 * listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.tordezo.suzhou.ui.mission.api.SendMissionApi;
import com.tordezo.suzhou.ui.mission.listener.SendMissionListener;

public class SendMissionPresenter {
    private SendMissionApi api;
    public SendMissionPresenter(SendMissionListener listener){
        this.api=new SendMissionApi(listener);
    }
    public void sendMission(SendMissionReq request){
        this.api.sendMission(request);
    }
}

/*
 * Thin wrapper that builds an UpdateMissionApi bound to the caller's listener and forwards each
 * request to it. The method returns nothing, so results reach the caller only through that
 * listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.tordezo.suzhou.ui.mission.api.UpdateMissionApi;
import com.tordezo.suzhou.ui.mission.listener.UpdateMissionListener;

public class UpdateMissionPresenter {
    private UpdateMissionApi api;
    public UpdateMissionPresenter(UpdateMissionListener listener){
        this.api=new UpdateMissionApi(listener);
    }
    public void updateMission(UpdateMissionReq request){
        this.api.updateMission(request);
    }
}

/*
 * Holds one MissionConfirmApi built with the given listener and relays each confirm request to it
 * unchanged.
 */
package com.alnelix.topic2.ui.details.mission.presenter;

import com.alnelix.topic2.ui.details.mission.api.MissionConfirmApi;
import com.alnelix.topic2.ui.details.mission.listener.MissionConfirmListener;
import com.alnelix.topic2.ui.details.mission.model.MissionConfirmReq;

public class MissionConfirmPresenter {

    private MissionConfirmApi api;

    public MissionConfirmPresenter(MissionConfirmListener listener) {
        api = new MissionConfirmApi(listener);
    }

    /**
     * Nothing is returned here; the listener from construction gets the reply.
     */
    public void missionConfirm(MissionConfirmReq missionConfirmReq) {
        api.missionConfirm(missionConfirmReq);
    }
}

/*
 * Wraps one MissionCompleteApi created with the caller's listener and passes each completion
 * request straight to it.
 */
package com.alnelix.topic2.ui.details.mission.presenter;

import com.alnelix.topic2.ui.details.mission.api.MissionCompleteApi;
import com.alnelix.topic2.ui.details.mission.listener.MissionCompleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;

public class MissionCompletePresenter {

    private MissionCompleteApi api;

    public MissionCompletePresenter(MissionCompleteListener listener) {
        api = new MissionCompleteApi(listener);
    }

    /**
     * Results arrive through the constructor's listener; this method only forwards the request.
     */
    public void missionComplete(MissionCompleteReq missionCompleteReq) {
        api.missionComplete(missionCompleteReq);
    }
}

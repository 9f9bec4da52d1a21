/*
 * Forwards getMission calls, with their dialog flag and request, to one GetMissionApi built around
 * the caller's listener.
 */
package com.alnelix.topic2.ui.details.mission.presenter;

import com.alnelix.topic2.ui.details.mission.api.GetMissionApi;
import com.alnelix.topic2.ui.details.mission.listener.GetMissionListener;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;

public class GetMissionPresenter {

    private GetMissionApi api;

    public GetMissionPresenter(GetMissionListener listener) {
        api = new GetMissionApi(listener);
    }

    /**
     * Returns nothing; the outcome reaches the listener passed to the constructor.
     */
    public void getMission(boolean showDialog, MissionReq missionReq) {
        api.getMission(showDialog, missionReq);
    }
}

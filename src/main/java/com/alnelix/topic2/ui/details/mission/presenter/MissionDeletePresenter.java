/*
 * Relays each delete request to a single MissionDeleteApi that was built around the caller's
 * listener.
 */
package com.alnelix.topic2.ui.details.mission.presenter;

import com.alnelix.topic2.ui.details.mission.api.MissionDeleteApi;
import com.alnelix.topic2.ui.details.mission.listener.MissionDeleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionDeleteReq;

public class MissionDeletePresenter {

    private MissionDeleteApi api;

    public MissionDeletePresenter(MissionDeleteListener listener) {
        api = new MissionDeleteApi(listener);
    }

    /**
     * No result comes back from this call; watch the listener instead.
     */
    public void deleteMission(MissionDeleteReq missionDeleteReq) {
        api.deleteMission(missionDeleteReq);
    }
}

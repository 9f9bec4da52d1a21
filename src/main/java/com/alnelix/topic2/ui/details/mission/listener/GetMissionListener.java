/*
 * Callbacks for GetMissionApi: either the response body or a failure, each with the caller's
 * isMore flag.
 */
package com.alnelix.topic2.ui.details.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionResp;

public interface GetMissionListener {

    void getMissionCompleted(boolean isMore, MissionResp response);

    void getMissionFailed(boolean isMore);
}

/*
 * Callbacks for MissionCompleteApi: success carries the original request and the response body,
 * while failure carries nothing.
 */
package com.alnelix.topic2.ui.details.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;

public interface MissionCompleteListener {

    void missionCompleted(MissionCompleteReq req, MissionCompleteResp response);

    void missionFailed();
}

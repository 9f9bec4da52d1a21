/*
 * Callbacks for MissionConfirmApi: success carries the response body, and failure carries nothing.
 */
package com.alnelix.topic2.ui.details.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionConfirmResp;

public interface MissionConfirmListener {

    void missionConfirmComplete(MissionConfirmResp response);

    void missionConfirmFailed();
}

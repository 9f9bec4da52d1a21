/*
 * Callback pair for completing a mission; success hands back both the request and the response, so
 * the caller can match them.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;

public interface MissionCompleteListener {
    void missionCompleted(MissionCompleteReq req, MissionCompleteResp response);
    void missionFailed();
}

/*
 * Callback pair for a mission request; each callback carries a flag so one listener can tell which
 * of two request origins ended.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionResp;

public interface GetMissionListener {
    void getMissionCompleted(boolean isFromSendedMission,MissionResp response);
    void getMissionFailed(boolean isFromSendedMission);
}

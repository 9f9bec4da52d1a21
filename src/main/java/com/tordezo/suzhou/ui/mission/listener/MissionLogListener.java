/*
 * Callback pair for a mission-log request; each callback carries a flag so one listener can tell
 * two kinds of log apart.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionLogResp;

public interface MissionLogListener {
    void missionLogCompleted(boolean isMyMission, MissionLogResp response);
    void missionLogFailed(boolean isMyMission);
}

/*
 * Callback pair for a mission-info request: the parsed response on success, no data on failure.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoResp;

public interface GetMissionInfoListener {
    void getMissionInfoCompleted(GetMissionInfoResp response);
    void getMissionInfoFailed();
}

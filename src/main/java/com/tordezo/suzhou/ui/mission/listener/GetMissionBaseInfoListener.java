/*
 * Callback pair for a mission base-info request: the parsed response on success, no data on
 * failure.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoResp;

public interface GetMissionBaseInfoListener {
    void getMissionBaseInfoCompleted(MissionBaseInfoResp response);
    void getMissionBaseInfoFailed();
}

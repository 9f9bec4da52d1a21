/*
 * Callback pair for sending a mission: the response on success, no data on failure.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;

public interface SendMissionListener {
    void sendMissionCompleted(SendMissionResp response);
    void sendMissionFailed();
}

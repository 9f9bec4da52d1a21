/*
 * Callback pair for updating a mission: the response on success, no data on failure.
 */
package com.tordezo.suzhou.ui.mission.listener;

import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;

public interface UpdateMissionListener {
    void updateMissionCompleted(UpdateMissionResp response);
    void updateMissionFailed();
}

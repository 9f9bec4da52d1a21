/*
 * Callbacks for MissionDeleteApi: the BaseModel body on success, or a bare failure.
 */
package com.alnelix.topic2.ui.details.mission.listener;

import com.alnelix.bizbase.base.BaseModel;

public interface MissionDeleteListener {

    void missionDeleteCompleted(BaseModel response);

    void missionDeleteFailed();
}

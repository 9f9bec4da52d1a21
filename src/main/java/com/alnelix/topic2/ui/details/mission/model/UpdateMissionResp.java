/*
 * Carries one string mission id on a BaseModel response; the id is null until it is set.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

public class UpdateMissionResp extends BaseModel {

    String missionId;

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}

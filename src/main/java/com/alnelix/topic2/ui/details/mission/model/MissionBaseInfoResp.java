/*
 * Holds three integer mission counts on a BaseModel response, each with a plain getter and setter;
 * any count left unset reads as 0.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

public class MissionBaseInfoResp extends BaseModel {

    /**
     * Package-private, so code in the same package can read these fields without the getters.
     */
    int myMission;
    int onMission;
    int doMission;

    public int getMyMission() {
        return myMission;
    }

    public void setMyMission(int myMission) {
        this.myMission = myMission;
    }

    public int getOnMission() {
        return onMission;
    }

    public void setOnMission(int onMission) {
        this.onMission = onMission;
    }

    public int getDoMission() {
        return doMission;
    }

    public void setDoMission(int doMission) {
        this.doMission = doMission;
    }
}

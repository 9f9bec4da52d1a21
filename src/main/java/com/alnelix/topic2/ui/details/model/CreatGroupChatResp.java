/*
 * Holds one string team id; unlike the mission responses, it does not extend BaseModel.
 */
package com.alnelix.topic2.ui.details.model;

public class CreatGroupChatResp {

    private String imTeamId;

    public String getImTeamId() {
        return imTeamId;
    }

    public void setImTeamId(String imTeamId) {
        this.imTeamId = imTeamId;
    }
}

package com.alnelix.topic2.ui.details.mission.model;

/**
 * One tab of the mission lists: the list type it asks for and its title.
 */
public class MissionChannel {
    private int type;
    private String name;

    public MissionChannel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

package com.solvito.hotspot.model;

/**
 * A tab of the hotspot screens: its id and title.
 */
public class HotspotChannel {

    private String id;
    private String name;

    public HotspotChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

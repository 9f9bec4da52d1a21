package com.alnelix.wechat.ui.recycle.model;

/**
 * One tab of the recycle bin: its id and the name its tab shows.
 */
public class RecycleChannel {
    private String id;
    private String name;

    public RecycleChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

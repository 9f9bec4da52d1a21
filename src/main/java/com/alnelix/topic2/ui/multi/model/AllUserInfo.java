package com.alnelix.topic2.ui.multi.model;

/**
 * A user of the tenant: its id and name.
 */
public class AllUserInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

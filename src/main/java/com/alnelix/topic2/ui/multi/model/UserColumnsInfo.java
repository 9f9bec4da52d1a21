package com.alnelix.topic2.ui.multi.model;

/**
 * A column the user belongs to: its id and name.
 */
public class UserColumnsInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

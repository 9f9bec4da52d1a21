package com.alnelix.report2.ui.multi.model;

/**
 * One column the user belongs to.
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

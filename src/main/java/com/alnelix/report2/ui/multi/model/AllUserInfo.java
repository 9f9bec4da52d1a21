package com.alnelix.report2.ui.multi.model;

/**
 * One user of the tenant.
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

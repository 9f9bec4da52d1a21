package com.alnelix.fast.linkman;

/**
 * A column (department) of the user's organisation.
 */
public class ColumnInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

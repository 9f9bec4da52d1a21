package com.alnelix.fast.info;

/**
 * A user of a column, offered when adding group members.
 */
public class MemberInfo {
    private String id;
    private String name;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

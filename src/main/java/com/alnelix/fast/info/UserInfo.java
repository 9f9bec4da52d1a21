package com.alnelix.fast.info;

/**
 * A user of the file library (the caller, or a group member).
 */
public class UserInfo {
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

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfo && id != null && id.equals(((UserInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

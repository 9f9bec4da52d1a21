/*
 * Gson fills id and name from the folder JSON, and each stays null when its key is missing.
 */
package com.alnelix.dycmmedit.info;

/**
 * A topic (选题) folder.
 */
public class FolderInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

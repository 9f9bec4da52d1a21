package com.alnelix.dycmmedit.main.model;

/**
 * A tab of the workbench: id is the list's resourceType (1 mine, 0 all, 8 to audit).
 */
public class CmmeditChannel {
    public String id;
    public String name;

    public CmmeditChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * A mutable upload-list row with a getter and setter for every field, so a row can be changed in
 * place, for example its status once an upload ends.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * One row of the upload list, kept as JSON by TransferListSP. status: 0 uploading, 1 done, 2 failed.
 */
public class UploadItem {
    private String resourceId;
    /**
     * fullName and name are separate fields; the shown code does not derive one from the other.
     */
    private String fullName;
    private String name;
    /**
     * Kept as text, so it cannot be summed or compared as a number without parsing.
     */
    private String size;
    private String time;
    private int type;
    private int status;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

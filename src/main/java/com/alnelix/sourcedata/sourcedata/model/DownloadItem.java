/*
 * A plain bean with a getter and a setter for each field; size and time are kept as strings, not
 * numbers, and the class checks none of its values.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * One row of the download list, kept as JSON by TransferListSP. status: 0 downloading, 1 done, 2 failed.
 */
public class DownloadItem {
    private String name;
    private String fullName;
    private String pic;
    private String size;
    private String time;
    /**
     * A new item starts at 0, the downloading state, until setStatus changes it.
     */
    private int status;
    private int type;
    /**
     * No range is enforced here; the setter stores any int.
     */
    private int progress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

/*
 * Status, message and a ColumnInfo list, each entry an id and a name; getters only, so the fields
 * keep their defaults unless filled from outside.
 */
package com.alnelix.fast.linkman;

import java.util.List;

/**
 * Answer of UserInfoController/getUserColumnByUserId: the user's columns.
 */
public class GetColumnResponseInfo {
    private boolean status;
    private String msg;
    private List<ColumnInfo> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ColumnInfo> getData() {
        return data;
    }
}

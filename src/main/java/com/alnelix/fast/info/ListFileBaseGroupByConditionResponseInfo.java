/*
 * Carries the call's status and msg and a GroupInfo list; with no setters, the fields keep their
 * defaults (false, null, null) unless filled from outside.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of FileBaseController/listFileBaseGroupByCondition: the caller's groups.
 */
public class ListFileBaseGroupByConditionResponseInfo {
    private boolean status;
    private String msg;
    private List<GroupInfo> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<GroupInfo> getData() {
        return data;
    }
}

/*
 * Carries the call's status and msg and a MemberInfo list; with no setters, its fields keep their
 * defaults (false, null, null) unless filled from outside.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of UserInfoController/getListUsersByCondition: the users of a column.
 */
public class GetListUsersByConditionResponseInfo {
    private boolean status;
    private String msg;
    private List<MemberInfo> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MemberInfo> getData() {
        return data;
    }
}

/*
 * Status, message and a list of UserInfo; UserInfo equality goes by id, so two entries with the
 * same id compare as equal.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of UserInfoController/getUserInfoByUserId and FileBaseController/listMemberByCondition.
 */
public class LoginResponseInfo {
    private boolean status;
    private String msg;
    private List<UserInfo> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserInfo> getData() {
        return data;
    }
}

/*
 * Only status and msg are read from this answer; it carries no data field.
 */
package com.alnelix.fast.info;

/**
 * Answer of UserInfoController/loginBycas.
 */
public class LoginByCasInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

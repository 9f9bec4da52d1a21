/*
 * Holds a status flag and a message; with no setters, both stay false and null unless filled from
 * outside.
 */
package com.alnelix.wechat.ui.display.model;

/**
 * Reply of WechatController/submitWechat.
 */
public class WXSubmitInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

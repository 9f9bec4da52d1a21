/*
 * Holds a status flag and a message; with no setters, both keep their defaults false and null
 * unless filled from outside.
 */
package com.alnelix.wechat.ui.display.model;

/**
 * Reply of WechatNewTargetController/batchDistribute.
 */
public class WXBatchInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * Reply of MbManuscriptController/changeVideoUrl; msg holds the converted link.
 */
public class WBUrlInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

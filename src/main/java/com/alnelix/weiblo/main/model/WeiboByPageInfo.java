package com.alnelix.weiblo.main.model;

/**
 * Reply of MbManuscriptController/getManuscriptByPage (only its status is read).
 */
public class WeiboByPageInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

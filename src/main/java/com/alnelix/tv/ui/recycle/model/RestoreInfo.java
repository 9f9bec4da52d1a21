package com.alnelix.tv.ui.recycle.model;

/**
 * Reply of ManuscriptMainController/restoreManuscript and bill/restoreBill.
 */
public class RestoreInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

/*
 * Holds the single integer success value of a location upload response.
 */
package com.tordezo.suzhou.ui.work.Model;

public class UploadLocationResp {
    int success;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}

package com.cydelix.sdk;

/**
 * The result an SDK call reports to its TangCallback: whether it succeeded and, if not, the error
 * code and message.
 */
public class BaseResp<T> {
    private boolean success;
    private int errorCode;
    private String errorMsg;

    public void setReturn(boolean success) {
        this.success = success;
    }

    public void setReturn(boolean success, int errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

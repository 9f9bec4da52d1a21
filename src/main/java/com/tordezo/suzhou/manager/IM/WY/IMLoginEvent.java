package com.tordezo.suzhou.manager.IM.WY;

/**
 * Posted on the EventBus when an IM login ends: code 1 is success, otherwise the IM error code.
 */
public class IMLoginEvent {
    private int code;

    public IMLoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

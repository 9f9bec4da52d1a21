package com.cydelix.tangmeeting.rxbus.event;

/**
 * Asks the video screen to change its buttons: the kind of change, the user it is about (-1: none)
 * and the change.
 */
public class VideoBtnCtrlEvent {
    private final int type;
    private final long userId;
    private final int action;

    public VideoBtnCtrlEvent(int type, long userId, int action) {
        this.type = type;
        this.userId = userId;
        this.action = action;
    }
}

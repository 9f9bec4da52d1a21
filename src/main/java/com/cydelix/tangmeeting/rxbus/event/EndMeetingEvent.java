package com.cydelix.tangmeeting.rxbus.event;

/**
 * The meeting has ended, with the message to show.
 */
public class EndMeetingEvent {
    private final String message;

    public EndMeetingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

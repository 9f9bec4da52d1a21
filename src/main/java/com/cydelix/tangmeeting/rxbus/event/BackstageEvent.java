package com.cydelix.tangmeeting.rxbus.event;

/**
 * The app went to the background (true) or came back to the foreground (false).
 */
public class BackstageEvent {
    private final boolean background;

    public BackstageEvent(boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }
}

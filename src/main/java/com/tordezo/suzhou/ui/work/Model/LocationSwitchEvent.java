package com.tordezo.suzhou.ui.work.Model;

/**
 * Posted on the EventBus when the user turns the location upload on (true) or off (false).
 */
public class LocationSwitchEvent {
    private boolean open;

    public LocationSwitchEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}

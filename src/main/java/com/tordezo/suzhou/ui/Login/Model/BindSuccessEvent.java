package com.tordezo.suzhou.ui.Login.Model;

/**
 * Posted on the EventBus when a phone account was bound (true) or unbound (false).
 */
public class BindSuccessEvent {
    private boolean bind;

    public BindSuccessEvent(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}

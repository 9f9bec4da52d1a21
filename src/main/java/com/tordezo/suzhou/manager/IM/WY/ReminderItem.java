package com.tordezo.suzhou.manager.IM.WY;

/**
 * An unread count shown as a badge.
 */
public class ReminderItem {
    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}

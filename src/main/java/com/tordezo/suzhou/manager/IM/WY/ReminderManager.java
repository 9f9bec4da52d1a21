package com.tordezo.suzhou.manager.IM.WY;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands unread-count changes to the registered callbacks (the main screen's message badge).
 */
public class ReminderManager {
    private static ReminderManager instance;
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();
    private final ReminderItem contactUnread = new ReminderItem();

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateContactUnreadNum(int unreadNum) {
        contactUnread.setUnread(unreadNum);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) {
            cb.onUnreadNumChanged(contactUnread);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}

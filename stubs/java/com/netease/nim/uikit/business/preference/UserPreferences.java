/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {

    private static final String KEY_NOTIFICATION = "notification_toggle";

    /** Whether new messages raise notifications (on until turned off). */
    public static boolean getNotificationToggle() {
        SharedPreferences p = prefs();
        return p == null || p.getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotificationToggle(boolean on) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    private static SharedPreferences prefs() {
        Context c = NimUIKit.getContext();
        return c == null ? null : c.getSharedPreferences("nim_uikit", Context.MODE_PRIVATE);
    }
}

/*
 * Whitens the status bar and darkens its icons on API 23 and above.
 */
package com.alnelix.bizbase.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Light status bar: a white bar with dark icons (API 23 and up).
 */
public class StatusBarUtil {
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            // OR-ing keeps any UI flags that are already set while adding the light-bar flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

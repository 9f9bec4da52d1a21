package com.alnelix.fast.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colours the status bar and gives it dark icons, for light screens.
 */
public class StatusBarUtil {

    public static void setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(color);
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

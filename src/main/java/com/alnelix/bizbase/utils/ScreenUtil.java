/*
 * Gives pixel sizes from the context's current display metrics.
 */
package com.alnelix.bizbase.utils;

import android.content.Context;

/**
 * Screen size and dp conversion from the context's display metrics.
 */
public class ScreenUtil {
    public static int dp2PxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

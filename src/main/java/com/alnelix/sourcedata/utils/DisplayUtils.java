/*
 * Turns dp into pixels using the screen density.
 */
package com.alnelix.sourcedata.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 is 4.5, which gives
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

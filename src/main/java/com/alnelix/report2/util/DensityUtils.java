package com.alnelix.report2.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to px at the screen's density.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The screen width in px.
     */
    public static float getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.alnelix.common.util;

/**
 * Filters repeated taps: isFastClick is true for a tap that comes at least MIN_DELAY_TIME after the
 * last accepted one, false for the repeats in between.
 */
public class FastClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}

package com.alnelix.fast.utils;

import android.util.Log;

/**
 * The file library's debug log.
 */
public class MyLog {
    private static final String TAG = "fast";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

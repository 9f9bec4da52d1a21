/*
 * Thin wrappers over android.util.Log at info, debug and error level; the one-argument forms log
 * under the fixed tag "dyapp", and the two-argument forms use the caller's tag.
 */
package com.tordezo.suzhou.utils;

import android.util.Log;

/**
 * Log shortcuts under the app's tag.
 */
public class L {
    private static final String TAG = "dyapp";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Shows toasts through one shared Toast, so a new message replaces the current text instead of
 * queuing another toast.
 */
package com.alnelix.topic2.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 公共方法类
 */

public class ToastUtil {
    private static Toast toast;

    public static void showShort(Context context, String infomation) {
        if (toast == null) {
            // The toast is built from the application context and its duration is fixed here, so
            // later showLong calls reuse a short toast if showShort made it first, and the
            // reverse.
            toast = Toast.makeText(context.getApplicationContext(), infomation, Toast.LENGTH_SHORT);
        } else {
            toast.setText(infomation);
        }
        toast.show();
    }

    public static void showToastInCenter(Context context, String infomation) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), infomation, Toast.LENGTH_SHORT);
        } else {
            toast.setText(infomation);
        }
        // The gravity stays on the shared toast, so later showShort and showLong calls also appear
        // centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(Context context, String infomation) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), infomation, Toast.LENGTH_LONG);
        } else {
            toast.setText(infomation);
        }
        toast.show();
    }

}

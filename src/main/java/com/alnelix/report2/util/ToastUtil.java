/*
 * Shows toasts through one shared Toast, created on first use with the application context and
 * then reused. Each new message therefore replaces the text of the current one.
 */
package com.alnelix.report2.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    /**
     * The duration is not reset here, so after showLong the shared toast stays long.
     */
    public static void showShort(Context context, String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }else{
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToastInCenter(Context context, String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }else{
            toast.setText(text);
        }
        // The gravity stays on the shared toast, so later showShort and showLong calls also appear
        // centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The duration is set on every call. If a short toast already exists, it is reused and made
     * long.
     */
    public static void showLong(Context context, String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}

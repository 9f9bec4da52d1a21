/*
 * Shows short and long Android toasts, reusing one static Toast per duration. A new message
 * therefore replaces the text of the toast already on screen instead of queuing another. Every
 * short showToast overload and showToastInCenter share the short toast. The boolean overloads use
 * the long toast when asked and otherwise hand off to the short path.
 */
package com.alnelix.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil
{
    private static Toast toast;
    private static Toast longToast;

    public static void showToast(Context context, String text)
    {
        if (toast == null)
        {
            // The application context is used so the cached toast does not keep the passed-in
            // activity alive.
            toast = Toast.makeText(context.getApplicationContext(), text,
                    Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        else
        {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToast(Context context, int textResId)
    {
        String text=context.getResources().getString(textResId);

        if (toast == null)
        {
            toast = Toast.makeText(context.getApplicationContext(), text,
                    Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        else
        {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToastInCenter(Context context, String text)
    {
        if (toast == null)
        {
            toast = Toast.makeText(context.getApplicationContext(), text,
                    Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        else
        {
            toast.setText(text);
        }
        // Gravity is set on the shared short toast and never reset, so later short toasts from the
        // other methods keep the centered position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, Object text)
    {
        // A null message shows as an empty toast rather than throwing.
        String textString = text == null ? "" : text.toString();
        if (toast == null)
        {
            toast = Toast.makeText(context.getApplicationContext(), textString,
                    Toast.LENGTH_SHORT);
            toast.setText(textString);
        }
        else
        {
            toast.setText(textString);
        }
        toast.show();
    }

    public static void showToast(Context context, Object text, boolean isLong)
    {
        String textString = text == null ? "" : text.toString();
        if (isLong)
        {
            if (null == longToast)
            {
                longToast = Toast.makeText(context.getApplicationContext(),
                        textString, Toast.LENGTH_LONG);
            }
            longToast.setText(textString);
            longToast.show();
        }
        else
        {
            // textString is a String here, so this call resolves to the String overload and reuses
            // the short toast.
            showToast(context, textString);
        }
    }

    public static void showToast(Context context, String text, boolean isLong)
    {
        if (isLong)
        {
            if (null == longToast)
            {
                longToast = Toast.makeText(context.getApplicationContext(),
                        text, Toast.LENGTH_LONG);
            }
            longToast.setText(text);
            longToast.show();
        }
        else
        {
            showToast(context, text);
        }
    }
}

package com.alnelix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Untitled dialog on a transparent window that shows a turning spinner while a request runs;
 * callers may put their own content in it with setContentView.
 */
public class RotateDialog extends Dialog {
    public RotateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Builds a modal notice over the given activity whose only button closes that activity; one shared
 * instance serves every screen and keeps no state of its own.
 */
package com.cydelix.tangmeeting.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cydelix.tangmeeting.R;

/**
 * Tells the user that the meeting has ended; confirming closes the screen it is shown on.
 */
public class EndMeetingDialog {
    private static final EndMeetingDialog INSTANCE = new EndMeetingDialog();

    public static EndMeetingDialog getInstance() {
        return INSTANCE;
    }

    public void showDialog(final Activity activity, String message) {
        // A screen already closing gets no dialog, as its window may be gone.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.gnet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismissing first lets the dialog go before its activity is finished.
                        activity.finish();
                    }
                })
                .show();
    }
}

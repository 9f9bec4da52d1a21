/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.team;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/** A dialog with a title, a message and OK / cancel buttons that its user fills and wires. */
public class CustomizeMsgDialog extends Dialog {

    public TextView tv_title;
    public TextView tv_msg;
    public Button okButton;
    public Button cancelButton;

    public CustomizeMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.nim_customize_msg_dialog);
        tv_title = (TextView) findViewById(R.id.nim_dialog_title);
        tv_msg = (TextView) findViewById(R.id.nim_dialog_msg);
        okButton = (Button) findViewById(R.id.nim_dialog_ok);
        cancelButton = (Button) findViewById(R.id.nim_dialog_cancel);
    }
}

package com.alnelix.fast.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the file library's screens: sets the layout, then calls init. Holds one waiting dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    public abstract int getLayoutId();

    protected abstract void init();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The waiting dialog, made on first use, with the given label.
     */
    public ProgressDialog getProgressDialog(String label) {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
            waitingDialog.setCancelable(false);
        }
        waitingDialog.setMessage(label);
        return waitingDialog;
    }

    public void showWaiting(String label) {
        if (!isFinishing()) {
            getProgressDialog(label).show();
        }
    }

    public void removeWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}

/*
 * Base for the module's activities. onCreate sets the subclass layout before calling initView, so
 * initView can find its views. One lazily created ProgressDialog is reused for every waiting
 * message, and the back key is offered first to a single registered BackKeyListener.
 */
package com.alnelix.dycmmedit.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

/**
 * Sets the layout, then initView; keeps one waiting dialog; hands the back key to the listener a
 * fragment registered.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private BackKeyListener backKeyListener;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void showLoading();

    public abstract void removeLoading();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public void showWaiting(String str) {
        getProgressDialog(str).show();
    }

    public void removeWaiting() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Created once and kept; each call only replaces the message, so calling showWaiting while it
     * is shown just changes its text. Touching outside cannot close it.
     */
    public ProgressDialog getProgressDialog(String str) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(str);
        return progressDialog;
    }

    /**
     * Only one listener is kept: a new one replaces it and null removes it.
     */
    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener consumes the key by returning true; false, or no listener, falls through to
        // the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyListener != null && backKeyListener.onBackKeyDown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface BackKeyListener {
        boolean onBackKeyDown();
    }
}

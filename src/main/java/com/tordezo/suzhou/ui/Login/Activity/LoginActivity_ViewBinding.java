/*
 * Binds LoginActivity's view fields to views found in a layout, and later clears them. A
 * constructor looks up each id under the given root view and writes the result straight into the
 * activity's fields. unbind nulls those same fields and drops the activity reference, so unbind
 * works once per binding. The one-argument constructor uses the window's decor view as the root,
 * so the activity's content must be set before it runs.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so every id below must exist somewhere in the activity's
        // current view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        target.iv_delete_account = Utils.findRequiredViewAsType(source, R.id.iv_delete_account, "field 'iv_delete_account'", ImageView.class);
        target.iv_psw_visible = Utils.findRequiredViewAsType(source, R.id.iv_psw_visible, "field 'iv_psw_visible'", ImageView.class);
        target.ll_count_type = Utils.findRequiredViewAsType(source, R.id.ll_count_type, "field 'll_count_type'", LinearLayout.class);
        target.tv_account_transfer = Utils.findRequiredViewAsType(source, R.id.tv_account_transfer, "field 'tv_account_transfer'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_count_type = Utils.findRequiredViewAsType(source, R.id.tv_count_type, "field 'tv_count_type'", TextView.class);
        // These two are taken as plain View, so a widget of any type with these ids is accepted.
        target.view_edit1 = Utils.findRequiredView(source, R.id.view_edit1, "field 'view_edit1'");
        target.view_edit2 = Utils.findRequiredView(source, R.id.view_edit2, "field 'view_edit2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails at the null check above instead
        // of clearing twice.
        this.target = null;

        target.tv_login = null;
        target.et_account = null;
        target.et_password = null;
        target.tv_register = null;
        target.tv_forget_password = null;
        target.iv_delete_account = null;
        target.iv_psw_visible = null;
        target.ll_count_type = null;
        target.tv_account_transfer = null;
        target.rl_bottom = null;
        target.tv_count_type = null;
        target.view_edit1 = null;
        target.view_edit2 = null;
    }
}

/*
 * Connects the bind-account layout's views to the activity's fields and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each view by id and writes it into the target, and unbind sets every one of those fields back to
 * null.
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

public class BindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  private BindAccountActivity target;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.iv_delete_account = Utils.findRequiredViewAsType(source, R.id.iv_delete_account, "field 'iv_delete_account'", ImageView.class);
    target.iv_psw_visible = Utils.findRequiredViewAsType(source, R.id.iv_psw_visible, "field 'iv_psw_visible'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The two underline views are stored as plain View, so no type cast is requested.
    target.view_edit1 = Utils.findRequiredView(source, R.id.view_edit1, "field 'view_edit1'");
    target.view_edit2 = Utils.findRequiredView(source, R.id.view_edit2, "field 'view_edit2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to the layout's views.
    target.ll_notice = null;
    target.backButton = null;
    target.title = null;
    target.tv_bind = null;
    target.et_account = null;
    target.et_password = null;
    target.tv_register = null;
    target.iv_delete_account = null;
    target.iv_psw_visible = null;
    target.ll_bottom = null;
    target.view_edit1 = null;
    target.view_edit2 = null;
  }
}

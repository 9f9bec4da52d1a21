/*
 * Butter Knife view binding for the registration activity. It looks up each registration-screen
 * view by id under a root view and stores it in the activity's package-visible fields. unbind()
 * clears those fields again. A binding can be unbound only once, and a second unbind() throws.
 */
package com.tordezo.suzhou.ui.userregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", CircleImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // These four divider-style views are bound as plain View, so no cast or type check is made.
    target.view_edit1 = Utils.findRequiredView(source, R.id.view_edit1, "field 'view_edit1'");
    target.view_edit2 = Utils.findRequiredView(source, R.id.view_edit2, "field 'view_edit2'");
    target.view_edit3 = Utils.findRequiredView(source, R.id.view_edit3, "field 'view_edit3'");
    target.view_edit4 = Utils.findRequiredView(source, R.id.view_edit4, "field 'view_edit4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a repeated unbind fail
    // fast instead of silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.backButton = null;
    target.headView = null;
    target.et_name = null;
    target.et_company = null;
    target.et_position = null;
    target.et_psw = null;
    target.tv_complete = null;
    target.view_edit1 = null;
    target.view_edit2 = null;
    target.view_edit3 = null;
    target.view_edit4 = null;
  }
}

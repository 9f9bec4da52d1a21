/*
 * Binds ResetPswActivity's four view fields by id from a source view and clears them again in
 * unbind. Each lookup carries a field description that Butter Knife uses in its error message when
 * a required view is absent.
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

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // view_edit1 is declared as a plain View, so it is looked up without a type check.
    target.view_edit1 = Utils.findRequiredView(source, R.id.view_edit1, "field 'view_edit1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A binding can be cleared only once; a second call finds target null and throws. Nulling the
    // fields drops the activity's references to the views.
    ResetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.et_psw = null;
    target.tv_complete = null;
    target.view_edit1 = null;
  }
}

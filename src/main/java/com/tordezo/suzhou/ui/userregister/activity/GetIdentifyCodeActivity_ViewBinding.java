/*
 * Fills GetIdentifyCodeActivity's @BindView fields by looking up each id in a view tree, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that tree. Butter Knife's findRequired helpers throw if an id is missing or has the wrong
 * type, so every bound field is non-null after construction. unbind may run only once: a second
 * call throws IllegalStateException.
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

public class GetIdentifyCodeActivity_ViewBinding implements Unbinder {
  private GetIdentifyCodeActivity target;

  @UiThread
  public GetIdentifyCodeActivity_ViewBinding(GetIdentifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetIdentifyCodeActivity_ViewBinding(GetIdentifyCodeActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_get_vode = Utils.findRequiredViewAsType(source, R.id.tv_get_vode, "field 'tv_get_vode'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // view_edit1 and view_edit2 are typed as plain View, so no cast is checked for them.
    target.view_edit1 = Utils.findRequiredView(source, R.id.view_edit1, "field 'view_edit1'");
    target.view_edit2 = Utils.findRequiredView(source, R.id.view_edit2, "field 'view_edit2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GetIdentifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.et_phone = null;
    target.tv_get_vode = null;
    target.et_code = null;
    target.tv_next = null;
    target.view_edit1 = null;
    target.view_edit2 = null;
  }
}

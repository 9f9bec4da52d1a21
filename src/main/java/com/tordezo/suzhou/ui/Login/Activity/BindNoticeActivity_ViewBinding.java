/*
 * Connects the bind prompt's close icon and bind button to the activity's fields, and unbind nulls
 * both fields.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class BindNoticeActivity_ViewBinding implements Unbinder {
  private BindNoticeActivity target;

  @UiThread
  public BindNoticeActivity_ViewBinding(BindNoticeActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNoticeActivity_ViewBinding(BindNoticeActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNoticeActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_bind = null;
  }
}

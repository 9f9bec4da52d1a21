/*
 * Finds the activity's back button by id and stores it on the activity, then clears it again in
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set.
 */
package com.tordezo.suzhou.ui.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class MyCoummunityActivity_ViewBinding implements Unbinder {
  private MyCoummunityActivity target;

  @UiThread
  public MyCoummunityActivity_ViewBinding(MyCoummunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoummunityActivity_ViewBinding(MyCoummunityActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoummunityActivity target = this.target;
    // unbind works once. The target is nulled on the first call, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
  }
}

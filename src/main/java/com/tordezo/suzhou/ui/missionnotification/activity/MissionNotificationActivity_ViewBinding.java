/*
 * ButterKnife binder that fills the activity's three view fields from a view tree and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that tree.
 */
package com.tordezo.suzhou.ui.missionnotification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class MissionNotificationActivity_ViewBinding implements Unbinder {
  private MissionNotificationActivity target;

  @UiThread
  public MissionNotificationActivity_ViewBinding(MissionNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionNotificationActivity_ViewBinding(MissionNotificationActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionNotificationActivity target = this.target;
    // A second unbind fails fast, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not kept after
    // teardown.
    target.backButton = null;
    target.title = null;
    target.rl_content = null;
  }
}

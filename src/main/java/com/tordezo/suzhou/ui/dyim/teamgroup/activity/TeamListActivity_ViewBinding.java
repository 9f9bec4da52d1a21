/*
 * Links the three @BindView fields of TeamListActivity to views in a layout and clears those
 * fields again. The one-argument constructor searches the activity window's decor view. Each
 * binding can be unbound once.
 */
package com.tordezo.suzhou.ui.dyim.teamgroup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class TeamListActivity_ViewBinding implements Unbinder {
  private TeamListActivity target;

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing ID or a view of the wrong type makes Utils throw, and its
    // message names the field.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_start_team = Utils.findRequiredViewAsType(source, R.id.tv_start_team, "field 'tv_start_team'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListActivity target = this.target;
    // Unbinding a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.tv_start_team = null;
  }
}

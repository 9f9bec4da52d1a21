/*
 * Binds MissionActivity's four @BindView fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required, so construction fails if an id is missing or a
 * view's type differs from its field. unbind nulls target before clearing the fields, so a second
 * call throws IllegalStateException.
 */
package com.tordezo.suzhou.ui.mission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    // Uses the activity's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.tv_mymission = Utils.findRequiredViewAsType(source, R.id.tv_mymission, "field 'tv_mymission'", TextView.class);
    target.tv_myoriginatemission = Utils.findRequiredViewAsType(source, R.id.tv_myoriginatemission, "field 'tv_myoriginatemission'", TextView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tv_mymission = null;
    target.tv_myoriginatemission = null;
    target.iv_new = null;
  }
}

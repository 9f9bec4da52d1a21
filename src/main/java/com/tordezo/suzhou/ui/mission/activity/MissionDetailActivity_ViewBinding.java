/*
 * Finds twelve views by id under a root view, assigns them to fields of MissionDetailActivity, and
 * nulls the same twelve on unbind. Besides the fields that NewMissionActivity also binds, it
 * covers tv_active, rl_xuanti_title and tv_xuanti, so the detail layout must contain every one of
 * those ids. findRequiredViewAsType makes construction fail if any id is absent or its view has a
 * different type; the quoted description names the offending field in that error.
 */
package com.tordezo.suzhou.ui.mission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class MissionDetailActivity_ViewBinding implements Unbinder {
  private MissionDetailActivity target;

  @UiThread
  public MissionDetailActivity_ViewBinding(MissionDetailActivity target) {
    // The search root is the whole window's decor view, so the content view has to be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionDetailActivity_ViewBinding(MissionDetailActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_number = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tv_content_number'", TextView.class);
    target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rl_xuanti_title = Utils.findRequiredViewAsType(source, R.id.rl_xuanti_title, "field 'rl_xuanti_title'", RelativeLayout.class);
    target.tv_xuanti = Utils.findRequiredViewAsType(source, R.id.tv_xuanti, "field 'tv_xuanti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionDetailActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeated call
    // throws instead of silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tv_save = null;
    target.rl_user = null;
    target.rl_time = null;
    target.tv_user = null;
    target.tv_time = null;
    target.tv_content_number = null;
    target.tv_active = null;
    target.et_title = null;
    target.et_content = null;
    target.rl_xuanti_title = null;
    target.tv_xuanti = null;
  }
}

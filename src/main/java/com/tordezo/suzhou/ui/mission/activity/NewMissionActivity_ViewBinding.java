/*
 * Fills NewMissionActivity's nine @BindView fields from views found by id under a root view, which
 * by default is the activity's decor view, and nulls them all on unbind. Each lookup is required,
 * so construction fails if the layout lacks one of these ids or a view's type differs from its
 * field. unbind clears target first, so a second call finds it null and throws
 * IllegalStateException.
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

public class NewMissionActivity_ViewBinding implements Unbinder {
  private NewMissionActivity target;

  @UiThread
  public NewMissionActivity_ViewBinding(NewMissionActivity target) {
    // Searching the decor view covers the whole window, which requires the activity's layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMissionActivity_ViewBinding(NewMissionActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_number = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tv_content_number'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tv_save = null;
    target.rl_user = null;
    target.rl_time = null;
    target.tv_user = null;
    target.tv_time = null;
    target.tv_content_number = null;
    target.et_title = null;
    target.et_content = null;
  }
}

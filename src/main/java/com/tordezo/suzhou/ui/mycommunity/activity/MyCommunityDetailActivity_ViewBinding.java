/*
 * Connects the detail screen's view fields to views in a layout and later clears them. The
 * two-argument constructor looks up each id under the given root and assigns the typed view to the
 * matching field on the activity. unbind() nulls those same fields and drops the held activity, so
 * it can succeed only once per binding.
 */
package com.tordezo.suzhou.ui.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class MyCommunityDetailActivity_ViewBinding implements Unbinder {
  private MyCommunityDetailActivity target;

  @UiThread
  public MyCommunityDetailActivity_ViewBinding(MyCommunityDetailActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityDetailActivity_ViewBinding(MyCommunityDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if an id is absent or the view has a different type;
    // the quoted text names the field in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.tv_write_comment = Utils.findRequiredViewAsType(source, R.id.tv_write_comment, "field 'tv_write_comment'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_bottom1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom1, "field 'rl_bottom1'", RelativeLayout.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // Plain lookup with no cast, because this field is declared as a View.
    target.activityRootView = Utils.findRequiredView(source, R.id.rootview, "field 'activityRootView'");
    target.fl_zan = Utils.findRequiredViewAsType(source, R.id.fl_zan, "field 'fl_zan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityDetailActivity target = this.target;
    // Because the target is cleared first, a second unbind() throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tv_write_comment = null;
    target.rl_bottom = null;
    target.rl_bottom1 = null;
    target.editTextMessage = null;
    target.tv_send = null;
    target.activityRootView = null;
    target.fl_zan = null;
  }
}

/*
 * Fills DiscoveryOutFragment's five view fields from its layout and clears them again on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which fails if a view is missing
 * or has another type.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class DiscoveryOutFragment_ViewBinding implements Unbinder {
  private DiscoveryOutFragment target;

  @UiThread
  public DiscoveryOutFragment_ViewBinding(DiscoveryOutFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryOutFragment target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rl_content = null;
    target.tv_news = null;
    target.tv_community = null;
    target.iv_fabu = null;
  }
}

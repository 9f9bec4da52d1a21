/*
 * Binds DiscoveryFragment's three view fields from the given root view with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if an id is missing or its view has the wrong type.
 * unbind sets those fields and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.widget.NewsViewPager;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NewsViewPager.class);
    target.tab_scroll = Utils.findRequiredViewAsType(source, R.id.tab_scroll, "field 'tab_scroll'", HorizontalScrollView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab_scroll = null;
    target.xTablayout = null;
  }
}

/*
 * ButterKnife view binding for NewsInfoActivity. The constructor looks up eleven views by id under
 * a root view and assigns them to the activity's fields, and unbind clears them all again. Binding
 * happens as soon as an instance is created, and unbind may be called only once.
 */
package com.tordezo.suzhou.ui.discovery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and the quoted field
    // name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mToolbar'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.news_webview = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'news_webview'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_xuanti = Utils.findRequiredViewAsType(source, R.id.rl_xuanti, "field 'rl_xuanti'", RelativeLayout.class);
    target.rl_gaojian = Utils.findRequiredViewAsType(source, R.id.rl_gaojian, "field 'rl_gaojian'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    NewsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.mToolbar = null;
    target.backButton = null;
    target.title = null;
    target.news_webview = null;
    target.tv_title = null;
    target.tv_source = null;
    target.rl_bottom = null;
    target.rl_xuanti = null;
    target.rl_gaojian = null;
    target.scrollview = null;
    target.right_view = null;
  }
}

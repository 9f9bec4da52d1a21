package com.tordezo.suzhou.ui.dyim.contactlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;
import com.netease.nim.uikit.common.ui.listview.MessageListView;

/**
 * Binds backButton and listView of NewFriendActivity; unbind() nulls both, and a second call
 * throws.
 */
public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    // Throws at bind time if R.id.listView is missing or is not a MessageListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MessageListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.listView = null;
  }
}

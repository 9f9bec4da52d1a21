/*
 * Copies eight views from the layout into ContactListActivity's fields by id, and nulls them again
 * when unbind runs. With one argument the lookup root is the activity window's decor view; with
 * two it is whatever view the caller supplies. In both cases the layout has to be set before
 * binding.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class ContactListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which clears it and uses its null value to reject repeat calls.
   */
  private ContactListActivity target;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Looks through the whole window, so all eight ids only need to appear somewhere under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with IllegalStateException if an id is missing or its view is
    // not of the stated class. Renaming an id or changing a view type in the layout breaks binding
    // here.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_tianjiahaoyou = Utils.findRequiredViewAsType(source, R.id.tv_tianjiahaoyou, "field 'tv_tianjiahaoyou'", TextView.class);
    target.tv_xindepengyou = Utils.findRequiredViewAsType(source, R.id.tv_xindepengyou, "field 'tv_xindepengyou'", TextView.class);
    target.tv_qunliao = Utils.findRequiredViewAsType(source, R.id.tv_qunliao, "field 'tv_qunliao'", TextView.class);
    target.tv_xinjianqunliao = Utils.findRequiredViewAsType(source, R.id.tv_xinjianqunliao, "field 'tv_xinjianqunliao'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view from the activity so none stay referenced after unbinding.
    target.backButton = null;
    target.title = null;
    target.tv_manager = null;
    target.tv_tianjiahaoyou = null;
    target.tv_xindepengyou = null;
    target.tv_qunliao = null;
    target.tv_xinjianqunliao = null;
    target.et_search = null;
  }
}

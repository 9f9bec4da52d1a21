/*
 * Binds eight views from the layout into fields of ContactListActivityCopy by resource id and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any root it is given. Either way, binding has to
 * happen after the layout is in place.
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

/**
 * Holds the activity from construction until unbind, which is the only place this reference is
 * dropped.
 */
public class ContactListActivityCopy_ViewBinding implements Unbinder {
  private ContactListActivityCopy target;

  @UiThread
  public ContactListActivityCopy_ViewBinding(ContactListActivityCopy target) {
    // The decor view is the window's root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivityCopy_ViewBinding(ContactListActivityCopy target, View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife's Utils throws IllegalStateException naming the
    // field if the id is absent or the view has another type. The layout and the field types must
    // therefore match.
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
    ContactListActivityCopy target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity object no longer holds its views once bindings are
    // cleared.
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

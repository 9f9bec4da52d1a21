/*
 * Butter Knife binding for the work fragment. It finds five RelativeLayout entries by id under the
 * supplied root and stores them in the fragment's fields, and unbind() clears them. Only the
 * two-argument constructor exists, so the caller must pass the fragment's inflated view.
 */
package com.tordezo.suzhou.ui.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a RelativeLayout.
    target.fast = Utils.findRequiredViewAsType(source, R.id.fast, "field 'fast'", RelativeLayout.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", RelativeLayout.class);
    target.cmmedit = Utils.findRequiredViewAsType(source, R.id.cmmedit, "field 'cmmedit'", RelativeLayout.class);
    target.manuscript = Utils.findRequiredViewAsType(source, R.id.manuscript, "field 'manuscript'", RelativeLayout.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // unbind is one-shot; calling it again throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbind.
    target.fast = null;
    target.topic = null;
    target.cmmedit = null;
    target.manuscript = null;
    target.report = null;
  }
}

/*
 * ButterKnife binding that assigns PictureDisplayActivity's picture_display_image PhotoView from a
 * root view and clears it again in unbind.
 */
package com.tordezo.suzhou.ui.discovery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PictureDisplayActivity_ViewBinding implements Unbinder {
  private PictureDisplayActivity target;

  @UiThread
  public PictureDisplayActivity_ViewBinding(PictureDisplayActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDisplayActivity_ViewBinding(PictureDisplayActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under the root or the view is not a PhotoView.
    target.picture_display_image = Utils.findRequiredViewAsType(source, R.id.picture_display_image, "field 'picture_display_image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDisplayActivity target = this.target;
    // Because target is cleared before the field is nulled, a second call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_display_image = null;
  }
}

// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served here): gets a tap on the
// view, with where it fell.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served here; the served 1.2.4
 * has another package): an ImageView whose taps go to the OnViewTapListener with the point
 * touched. It does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PhotoView extends AppCompatImageView {
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTap(v, lastX, lastY);
            }
        });
    }
}

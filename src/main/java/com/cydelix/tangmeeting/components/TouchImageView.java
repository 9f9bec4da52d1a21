/*
 * Passes touches through one GestureDetector whose double-tap listener forwards to the listener
 * set from outside, checking the enabled flag before forwarding double taps.
 */
package com.cydelix.tangmeeting.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that reports taps and double taps to its OnDoubleTapListener; double taps only while
 * they are enabled.
 */
public class TouchImageView extends ImageView {
    private final GestureDetector detector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private boolean doubleTapEnabled = true;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector following the gesture so taps can be
                // confirmed.
                return true;
            }
        });
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener set, every tap counts as unhandled.
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // While double taps are disabled, a second tap is reported unhandled and never
                // reaches the outer listener.
                return doubleTapEnabled && doubleTapListener != null && doubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapEnabled && doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, the detector always consumes the down event, so the image
        // view's own handling only gets events the detector leaves unhandled.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

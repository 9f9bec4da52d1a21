/*
 * Shows each row of an XMarqueeViewAdapter as one child of a ViewFlipper. It fades to the next row
 * every three seconds.
 */
package com.tordezo.suzhou.ui.newwork.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * A one-line news ticker: shows its adapter's rows one after another, scrolling up every few
 * seconds.
 */
public class XMarqueeView extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Links the adapter back first, so that the adapter's setData can call this method again.
     * Every call stops flipping and rebuilds all children, one new view per item.
     */
    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        adapter.attach(this);
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        // A single row stays still, and zero rows leave the view empty and stopped.
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }
}

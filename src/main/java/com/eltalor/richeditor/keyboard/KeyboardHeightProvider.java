/*
 * Computes the soft keyboard's height and reports it only when it changes. start registers
 * onGlobalLayout on the window's decor view. Each layout pass subtracts the visible frame's bottom
 * from the root view's height and passes a changed value to the observer, together with the
 * current orientation. close removes the listener and drops root and observer, so a layout pass
 * after it returns at once.
 */
package com.eltalor.richeditor.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard's height as the part of the window's root view that the visible frame
 * leaves out, and tells the observer when it changes.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private KeyboardHeightObserver observer;
    private View root;
    /**
     * Starts at -1, so the first measurement is always reported, even when it is 0.
     */
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void close() {
        if (root != null) root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        root = null;
        observer = null;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        if (root == null) return;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a root view 2000 px high with a visible bottom of 1200 gives 800; a visible
        // frame that reaches past the root gives 0 rather than a negative value.
        int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}

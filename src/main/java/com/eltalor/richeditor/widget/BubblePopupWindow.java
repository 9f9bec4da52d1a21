/*
 * Shows a popup that sizes itself to its content. The constructor makes it wrap its content,
 * dismiss on an outside touch and use a transparent background. setBubbleView must come before
 * show, because show measures that view to centre it on x and to place it above or below the
 * anchor.
 */
package com.eltalor.richeditor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup bubble that shows its view next to an anchor: above it (Gravity.TOP) or below, centred on x.
 */
public class BubblePopupWindow extends PopupWindow {

    private View bubbleView;

    public BubblePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the bubble view itself is seen.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setBubbleView(View view) {
        bubbleView = view;
        setContentView(view);
    }

    public void show(View parent, int gravity, int x) {
        // Measures without limits to get the view's natural size before it has been laid out.
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Example: x = 500 and a width of 200 give left = 400; a negative left is raised to 0.
        int left = x - bubbleView.getMeasuredWidth() / 2;
        // With TOP, the bubble's bottom edge meets the anchor's top; with any other gravity, its
        // top edge meets the anchor's bottom.
        int top = gravity == Gravity.TOP ? location[1] - bubbleView.getMeasuredHeight()
                : location[1] + parent.getHeight();
        showAtLocation(parent, Gravity.NO_GRAVITY, Math.max(0, left), top);
    }
}

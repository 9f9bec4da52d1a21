/*
 * Stand-in for tagcloudlib's TagCloudView (com.moxun.tagcloudlib, not served here): shows the
 * adapter's tag views spread over a ball seen from the front (points evenly spaced on a sphere,
 * projected onto the view). It does not turn.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {
    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        float radius = Math.min(centerX, centerY) * 0.8f;
        for (int i = 0; i < count; i++) {
            // Spiral points: heights evenly spaced, each turned by the golden angle from the last.
            double y = 1 - 2 * (i + 0.5) / count;
            double x = Math.cos(i * 2.39996) * Math.sqrt(1 - y * y);
            View child = getChildAt(i);
            int left = (int) (centerX + x * radius - child.getMeasuredWidth() / 2f);
            int top = (int) (centerY + y * radius - child.getMeasuredHeight() / 2f);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}

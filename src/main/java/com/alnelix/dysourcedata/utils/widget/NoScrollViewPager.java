/*
 * A ViewPager whose swipe paging is switched off until setScroll(true) is called; while it is off,
 * touches are neither intercepted from children nor turned into page drags. Page changes made in
 * code still work either way.
 */
package com.alnelix.dysourcedata.utils.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a fresh pager cannot be swiped.
     */
    private boolean isScroll;
	
	public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, returning false leaves touch events to the child views.
        if (isScroll) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the gesture when paging is off, so it is not passed on to parent
        // views.
        return true;
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param isScroll
     *            false 不能换页， true 可以滑动换页
     */
    public void setScroll(boolean isScroll) {
        // Takes effect on the next touch event; it does not change the current page.
        this.isScroll = isScroll;
    }
	
}

/*
 * ViewPager whose paging is off until setScroll(true), because isScroll starts false.
 */
package com.alnelix.sourcedata.utils.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{
	private boolean isScroll;

	public NoScrollViewPager(Context context, AttributeSet atts) {
		super(context, atts);
	}
	public NoScrollViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Leaves every gesture to the children while paging is off.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onTouchEvent(ev);
		} else {
			// Consuming the event keeps the pager from scrolling and stops the touch from reaching
			// parent views.
			return true;
		}
	}

	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}
}

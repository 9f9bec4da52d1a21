/*
 * A ViewPager that, once init has been called, scrolls a HorizontalScrollView holding an
 * XTabLayout so the tab for the newly selected page sits near the middle of the screen. Swipe
 * interception happens only while the hosting FragmentActivity requests portrait orientation. The
 * context passed to either constructor must be a FragmentActivity.
 */
package com.alnelix.dysourcedata.utils.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;

public class NewsViewPager extends ViewPager {
	
	private XTabLayout tabLayout;
	private Context context;
	private HorizontalScrollView tab_scroll;

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept for the FragmentActivity cast and for the window service used to read the screen
		// width.
		this.context = context;
	}

	/**
	 * Must run before tab scrolling works; each call adds another listener, so calling it twice
	 * scrolls twice per page change.
	 */
	public void init(XTabLayout item, final HorizontalScrollView tab_scroll) {
		this.tabLayout = item;
		this.tab_scroll = tab_scroll;
		
		addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tabScroll(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
	}
	
    public NewsViewPager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	// Throws ClassCastException if this view was inflated with a context that is not a
    	// FragmentActivity.
    	FragmentActivity act = (FragmentActivity) context;
    	boolean result = false;
    	// In any other requested orientation the pager never intercepts, so its own swipe handling
    	// is skipped.
    	if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
    		result = super.onInterceptTouchEvent(event);
    	}
        return result;
    }
    /**
	 * 根据选中的tab 滚动到 相应的位置 用smoothScrollTo(scrollx,y)
	 */
	@SuppressWarnings("deprecation")
	private boolean tabScroll(int position) {
		int tabSumWidth = 0;
		boolean isUseTabRectangle = true;
		int tabWidth = 0;
		int scrollX = 0;
		// Adds up tab widths through the selected tab, then stops; if the position is past the
		// last tab, scrollX stays 0 and the strip scrolls to its start.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {

			// Relies on the first child of the XTabLayout being the strip that holds the tab views
			// in order.
			View mTabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
			tabWidth = mTabView.getMeasuredWidth(); // 获取每一个tab的宽
			int tab_left = mTabView.getLeft(); // 获取到每一个tab的左边界
			tabSumWidth += tabWidth; // 获取所有tab的总宽

			// 测量宽度为0时，用tab的实际宽度代替，否则为0
			int fallbackWidth = tabWidth == 0 ? mTabView.getWidth() : 0;

			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			if (i == position) {
				// 第一次获取每个tab的宽度以前不执行
				if (tabWidth != 0 && tab_left > 0) {
					// This centers the tab: left 600, width 200, screen 1080 gives 600 + 100 - 540
					// = 160.
					scrollX = tab_left + tabWidth / 2 - screenWidth / 2;
				} else {
					isUseTabRectangle = false;
					// Used for the first tab (left 0) or an unmeasured tab: first tab width 200,
					// screen 1080 gives 200 - 540 = -340, and smoothScrollTo clamps this to 0.
					scrollX = tabSumWidth + fallbackWidth * (position + 1)
							- screenWidth / 2;
				}
				break;
			}
		}
		tab_scroll.smoothScrollTo(scrollX, 0);
		// The result tells which formula was used; onPageSelected ignores it.
		return isUseTabRectangle;
	}
}

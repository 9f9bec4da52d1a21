/*
 * A ViewPager that lets swipes change pages only while the host activity asks for portrait
 * orientation, and that keeps a sideways-scrolling tab strip in step with the selected page. init
 * must run before any page is selected, because the page listener it adds calls tabScroll, which
 * reads the tab layout and scroll view that init stores. The context must be a FragmentActivity,
 * since the touch check casts it.
 */
package com.tordezo.suzhou.ui.discovery.widget;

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

/**
 * 自定义ViewPager,可根据手机屏幕方向左右滑动
 */

public class NewsViewPager extends ViewPager{

    private Context context;
    private XTabLayout tabLayout;
    private HorizontalScrollView tab_scroll;

    public NewsViewPager(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        this.context = context;
    }

    public void init(XTabLayout mTabLayout, HorizontalScrollView scroll) {
        tabLayout = mTabLayout;
        tab_scroll = scroll;
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabScroll(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public NewsViewPager(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The cast fails for any other kind of context. In any orientation other than portrait the
        // pager returns false, so it never takes over a gesture and the touches go to its
        // children.
        int orientation = ((FragmentActivity) context).getRequestedOrientation();
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    // 将选中的标签滚动到屏幕中间，无法按位置居中时返回false
    private boolean tabScroll(int to) {
        int distance = 0;
        int width = 0;
        int tabWidthSum = 0;
        int scrollInfo = 0;
        boolean scroll = true;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ViewGroup ll_Tab = (ViewGroup) tabLayout.getChildAt(0);
            View tab = ll_Tab.getChildAt(i);
            int tabWidth = tab.getMeasuredWidth();
            int left = tab.getLeft();
            tabWidthSum += tabWidth;
            int fallbackWidth = tabWidth == 0 ? tab.getWidth() : 0;
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = manager.getDefaultDisplay().getWidth();

            if (i == to) {
                // A tab that is not yet measured, or one that starts at the left edge, takes this
                // estimate. fallbackWidth holds getWidth only when the measured width is 0. The
                // target is the summed measured widths plus that width times to + 1, minus half
                // the screen.
                if (tabWidth == 0 || left <= 0) {
                    distance = screenWidth / 2;
                    width = fallbackWidth;
                    int all = width * (to + 1);
                    scrollInfo = tabWidthSum + all - distance;
                    scroll = false;
                } else {
                    distance = screenWidth / 2;
                    width = tabWidth;
                    scrollInfo = left + width / 2 - distance;
                }
                break;
            }
        }
        tab_scroll.smoothScrollTo(scrollInfo, 0);
        return scroll;
    }
}

/*
 * ViewPager that, after init supplies a tab layout and its enclosing scroll view, smooth-scrolls
 * that scroll view on each page selection so the selected tab sits near the screen centre. Swipes
 * are intercepted only while the host activity requests portrait orientation, and the context must
 * be a FragmentActivity because it is cast to one.
 */
package com.alnelix.sourcedata.utils.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.androidkun.xtablayout.XTabLayout;

public class NewsViewPager extends ViewPager {
    private XTabLayout tabLayout;
    private HorizontalScrollView tab_scroll;
    private Context context;

    public NewsViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public NewsViewPager(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
    }

    /**
     * 初始化滚动
     */
    public void init(XTabLayout tabLayout, HorizontalScrollView tab_scroll) {
        this.tabLayout = tabLayout;
        this.tab_scroll = tab_scroll;
        // Must be called before pages change, since tabLayout and tab_scroll stay null until then
        // and tabScroll dereferences both.
        addOnPageChangeListener(new OnPageChangeListener() {
            //表头自动居中
            @Override
            public void onPageSelected(int position) {
                tabScroll(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside portrait this returns false, so the pager never takes gestures from its children
        // and swiping does not change pages.
        return ((FragmentActivity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 左右滑动
                && super.onInterceptTouchEvent(ev);
    }

    /**
     * @param position 标题滚动
     */
    private boolean tabScroll(int position) {
        int scrollLen = 0;
        int scrollTo = 0;
        int viewLen;
        int measuredWidth;
        boolean result = true;
        // Sums measured tab widths up to position; if position is not below the tab count,
        // scrollTo stays 0 and the strip returns to its start.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //获取textview的长度作为dx
            View tabItem = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            measuredWidth = tabItem.getMeasuredWidth();
            int left = tabItem.getLeft();
            scrollLen += measuredWidth;
            viewLen = measuredWidth == 0 ? tabItem.getWidth() : 0;
            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int disWidth = display.getWidth();
            //判断当前tab
            if (i == position) {
                //可全部显示
                if (measuredWidth != 0 && left > 0) {
                    // Centres the tab: left 300, width 100 and screen 1080 give 300 + 50 - 540 =
                    // -190.
                    scrollTo = left + measuredWidth / 2 - disWidth / 2;
                } else {
                    // Fallback for an unmeasured tab or one at left 0, estimating its right edge
                    // from the summed widths plus viewLen per tab up to position.
                    scrollTo = scrollLen + viewLen * (position + 1) - disWidth / 2;
                    result = false;
                }
                break;
            }
        }
        //平滑滚动
        tab_scroll.smoothScrollTo(scrollTo, 0);
        return result;
    }
}

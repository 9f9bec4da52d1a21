/*
 * Extends ViewPager so that, once init has wired in a tab layout and its scroll container, each
 * selected page scrolls the matching tab toward the screen centre. Page swipes are intercepted
 * only while the hosting activity requests portrait orientation. The context from either
 * constructor is kept for that check and for window width lookups, so it must be a
 * FragmentActivity.
 */
package com.solvito.hotspot.widget;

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
    private HorizontalScrollView tab_scroll;

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Context context;

    /**
     * Must be called before any page is selected, because tabScroll reads tabLayout and
     * tab_scroll, which stay null until then; each call adds another page listener.
     */
    public void init(XTabLayout tabLayout, HorizontalScrollView tab_scroll) {
        this.tabLayout = tabLayout;
        this.tab_scroll = tab_scroll;


        addOnPageChangeListener(new OnPageChangeListener() {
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

    public NewsViewPager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside portrait this returns false without calling super, leaving the gesture to the
        // child views.
        return ((FragmentActivity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && super.onInterceptTouchEvent(ev);
    }

    /**
     * 切换导航栏的的方法，把选中的标签滚动到屏幕中间
     */
    private boolean tabScroll(int position) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        boolean isScroll = true;
        int itemWidth = 0;
        int width =0;
        int clickLeft = 0;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            itemWidth = tabView.getMeasuredWidth();
            clickLeft = tabView.getLeft();
            width += itemWidth;
            int tabWidth = 0;
            if (itemWidth == 0) {
                tabWidth = tabView.getWidth();
            }
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int windowWidth = manager.getDefaultDisplay().getWidth();
            if (i == position){
                if (itemWidth != 0&&clickLeft >0){
                    // Centres the tab: for a left edge of 900, width 200 and a 1080 px window, it
                    // scrolls to 900+100-540 = 460.
                    tab_scroll.smoothScrollTo((clickLeft + itemWidth/2)-(windowWidth/2), 0);
                }else {
                    // Fallback when the tab is unmeasured or sits at left 0; width already
                    // includes this tab, and tabWidth is nonzero only when itemWidth was 0.
                    int scrollLeft = width+tabWidth*(position+1);
                    tab_scroll.smoothScrollTo(scrollLeft - windowWidth / 2, 0);
                    isScroll = false;
                }
                return isScroll;
            }
        }
        // Reached only when position is not below the tab count.
        tab_scroll.smoothScrollTo(0, 0);
        return true;
    }
}

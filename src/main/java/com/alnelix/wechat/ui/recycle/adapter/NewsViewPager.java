/*
 * A ViewPager that keeps a horizontally scrolling XTabLayout in step with the selected page, and
 * that stops intercepting swipes unless the activity requests portrait orientation. init must run
 * before the first page change, because the listener it registers reads the tab layout and scroll
 * view it stores; calling init again adds another listener. The context must be a
 * FragmentActivity, since touch interception casts it.
 */
package com.alnelix.wechat.ui.recycle.adapter;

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
    private Context context;

    //注意这里，一定要有参数两个的，xml上面定义的会用到（可以写在attrs.xml文件中定义参数），会自应用两个赋值。
    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * 初始化函数
     */
    public void init(XTabLayout tabLayout,HorizontalScrollView tab_scroll) {
        setOnPageChangeListener();
        this.tabLayout = tabLayout;
        this.tab_scroll = tab_scroll;
    }

    public NewsViewPager(Context context) {

        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //横屏下不拦截滑动
        return ((FragmentActivity)this.context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && super.onInterceptTouchEvent(event);

    }

    /**
     * 设置ViewPager的滑动监听器
     */
    private void setOnPageChangeListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                tabScroll(arg0);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    //把选中的标签滚动到屏幕中间，位置无法直接取得时按累计宽度估算并返回false
    private boolean tabScroll( int position ){
        int width = 0;
        int newWidth = 0;
        boolean result = true;
        // Widths are summed up to and including the selected tab, and the loop stops there. If
        // position is past the last tab, newWidth stays 0 and the strip scrolls back to the start.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            int left1 = view.getLeft();
            width += measuredWidth;
            int width1 = 0;
            if(measuredWidth == 0){
                width1 = view.getWidth();
            }
            WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE);

            int windowWidth = wm.getDefaultDisplay().getWidth();

            if(i == position){
                // A tab whose left is 0, such as the first one, or one not yet measured uses the
                // estimate. Example: unmeasured tabs of width 120, a window of 1080 and position 2
                // give 0 + 120*3 - 540 = -180.
                if(measuredWidth == 0 || left1 <= 0){
                    newWidth = width + width1 * (position + 1) - windowWidth/2;
                    result = false;
                }else {
                    // Centers the tab on screen. Example: left 900, width 100 and a 1080 window
                    // give 900 + 50 - 540 = 410.
                    newWidth = left1 + measuredWidth/2 - windowWidth/2;
                }
                break;
            }
        }

        tab_scroll.smoothScrollTo(newWidth, 0);
        return result;
    }

}

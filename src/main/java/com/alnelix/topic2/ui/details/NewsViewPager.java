/*
 * A ViewPager that keeps a horizontally scrolling tab strip in step with the selected page. It
 * leaves touch handling to its children when the activity is not locked to portrait. init must be
 * called with the tab layout and its scroll container before paging. The page listener it
 * registers calls tabScroll, which reads both.
 */
package com.alnelix.topic2.ui.details;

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

public class NewsViewPager extends ViewPager{
    private Context context;
    private XTabLayout tabLayout;
    private HorizontalScrollView tab_scroll;
    public NewsViewPager(Context context) {
        super(context);
        this.context = context;
    }
    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }

    public void init(XTabLayout mTabLayout ,HorizontalScrollView tab_scroll){
        this.tabLayout = mTabLayout;
        this.tab_scroll=tab_scroll;
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabScroll(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The context must be a FragmentActivity. Any other requested orientation, including
        // unspecified, makes this return false, so the pager does not intercept and the children
        // get the gesture first.
        if (((FragmentActivity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            return super.onInterceptTouchEvent(ev);
        }
//横屏则交给子view处理
        else {
            return false;
        }

    }


    /**
     * Walks the tabs up to the selected one and sums their measured widths. It then scrolls the
     * strip so that the selected tab's centre meets the screen's centre. For example, left 300,
     * width 100 and screen 720 give 300+50-360 = -10, which smoothScrollTo clamps to 0. Returns
     * false when the fallback formula was used.
     */
    private boolean tabScroll(int position){
        int positionWidth = 0;
        int positionOffset = 0;
        boolean centered = true;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Child 0 of the tab layout is cast to the ViewGroup that holds one view per tab
            // index.
            ViewGroup tabLayout_ll= (ViewGroup) tabLayout.getChildAt(0);
            View tabView=tabLayout_ll.getChildAt(i);
            //获取离屏的tabWidth
            int tabW=tabView.getMeasuredWidth();
            //离屏文本距离屏幕左侧的距离
            int left=tabView.getLeft();
            positionWidth += tabW;
            // 未测量时退回到布局宽度
            int tabWidth = tabW == 0 ? tabView.getWidth() : 0;
            int winWidth= ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            if (i == position) {
                if(tabW!=0 && left>0) {
                    positionOffset=left+tabW/2-winWidth/2;
                }else{
                    // This branch runs when the tab is unmeasured or sits at left 0. Example: a
                    // measured first tab of width 100 at left 0 gives tabWidth 0, so the offset is
                    // 100+0-360 = -260, which clamps to 0.
                    positionOffset=positionWidth+tabWidth*(position+1)-winWidth/2;
                    centered = false;
                }
                break;
            }
        }
        // If position matches no tab index, the loop ends with offset 0 and the strip scrolls to
        // its start.
        tab_scroll.smoothScrollTo(positionOffset,0);
        return centered;
    }
}

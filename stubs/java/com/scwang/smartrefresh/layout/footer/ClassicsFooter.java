// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served here): a plain line of text that
// the refresh layout shows while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    /** Sizes the library's arrow and progress images; this plain footer draws none. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}

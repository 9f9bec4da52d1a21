// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (not served here): a plain line that the
// refresh layout shows while it refreshes, in place of the library's spinning circle.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends TextView implements RefreshHeader {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("...");
    }
}

package com.alnelix.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Multi-line EditText that scrolls its own text inside a scrolling parent: while the text can
 * still scroll, the parent is kept from taking the touch.
 */
public class SmoothEditText extends AppCompatEditText {
    public SmoothEditText(Context context) {
        super(context);
    }

    public SmoothEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}

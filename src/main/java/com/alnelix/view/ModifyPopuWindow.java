package com.alnelix.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that, shown as a drop-down, fills the screen below its anchor, so that its content
 * can cover (and catch taps on) the rest of the screen.
 */
public class ModifyPopuWindow extends PopupWindow {
    public ModifyPopuWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        if (height > 0) {
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}

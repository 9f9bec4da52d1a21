package com.tordezo.suzhou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tordezo.suzhou.R;

/**
 * A sheet of choices shown at the bottom of the screen (the report reasons tv0 to tv4, and
 * cancel); every choice goes to the listener.
 */
public class BottomSelectorPopDialog extends PopupWindow {

    public BottomSelectorPopDialog(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_bottom_selector, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        int[] ids = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv_cancel_show};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(itemsOnClick);
        }
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}

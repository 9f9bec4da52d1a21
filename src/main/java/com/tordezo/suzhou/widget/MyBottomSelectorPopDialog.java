package com.tordezo.suzhou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tordezo.suzhou.R;

/**
 * A sheet at the bottom of the screen for one's own post: delete, and cancel; both go to the
 * listener.
 */
public class MyBottomSelectorPopDialog extends PopupWindow {

    public MyBottomSelectorPopDialog(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_my_bottom_selector, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_delete).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_cancel_show).setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}

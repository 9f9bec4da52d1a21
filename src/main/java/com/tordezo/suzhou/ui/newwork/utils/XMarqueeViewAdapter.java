/*
 * Supplies rows to an XMarqueeView. The view asks for one new row view per item and binds it by
 * position. attach records the view, so that setData can make it rebuild.
 */
package com.tordezo.suzhou.ui.newwork.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of an XMarqueeView from a list of items.
 */
public abstract class XMarqueeViewAdapter<T> {
    /**
     * Never null; a null list passed in is replaced with an empty one.
     */
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Shows these items instead.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        // Before attach, new data is only stored; it shows on the next setAdapter.
        if (marqueeView != null) {
            marqueeView.setAdapter(this);
        }
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}

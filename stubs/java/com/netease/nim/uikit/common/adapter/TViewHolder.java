/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Draws one row of a TAdapter: made from its class, inflated once, refreshed with each item it shows. */
public abstract class TViewHolder {

    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    protected abstract int getResId();

    /** Finds the views of the inflated row. */
    protected abstract void inflate();

    protected abstract void refresh(Object item);

    View create(Context context, TAdapter adapter, ViewGroup parent) {
        this.context = context;
        this.adapter = adapter;
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}

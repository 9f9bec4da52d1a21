/*
 * Callback for taps and long presses on an item, receiving the parent, the view, the item and its
 * position.
 */
package com.alnelix.report2.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>{
    void onItemClick(ViewGroup parent, View view, T o, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}

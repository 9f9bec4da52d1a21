/*
 * Callback for a click or long click on item T at a position in a parent view.
 */
package com.alnelix.view.interf;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}

/*
 * Holds one text row of a string list, keeping its root view and finding its TextView once at
 * construction.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class StringListHolder extends RecyclerView.ViewHolder{
    public TextView textView;
    View view;
    public StringListHolder(View itemView) {
        super(itemView);
        view = itemView;
        textView = (TextView) itemView.findViewById(R.id.tv_item_string_list);
    }
}

/*
 * Holds one text-size option row for a RecyclerView, finding its TextView once so each bind reuses
 * it.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class TextSizeHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public TextSizeHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_text);
    }
}

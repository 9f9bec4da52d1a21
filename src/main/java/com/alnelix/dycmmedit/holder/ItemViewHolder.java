/*
 * Holds a text row for a RecyclerView, caching its label and a separate line image, both found
 * once at construction for reuse on each bind.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;
    public ImageView line;

    public ItemViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_text);
        line = (ImageView) itemView.findViewById(R.id.iv_line);
    }
}

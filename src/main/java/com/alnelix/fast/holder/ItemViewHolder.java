/*
 * Caches a text view and a line image for one RecyclerView row, found once by id when the holder
 * is built so each bind avoids another view search.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;

public class ItemViewHolder extends RecyclerView.ViewHolder{
    public TextView tv;
    public ImageView line;
    public ItemViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_text);
        line = (ImageView) itemView.findViewById(R.id.iv_line);
    }
}

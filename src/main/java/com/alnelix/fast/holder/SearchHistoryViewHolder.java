/*
 * Caches the views of one search-history row. The row holds both a history entry (item text, close
 * icon and divider line) and a clear block with its own text. All six lookups run for every
 * holder, so the row layout must declare the ids of both blocks.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.fast.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder{
    public LinearLayout ll_history;
    public LinearLayout ll_clear;
    public TextView tv_clear;
    public TextView tv_item;
    public ImageView iv_close;
    public ImageView iv_line;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
        ll_clear = (LinearLayout) itemView.findViewById(R.id.ll_clear);
        tv_clear = (TextView) itemView.findViewById(R.id.tv_clear);
        // tv_item is bound to the tv_name id.
        tv_item = (TextView) itemView.findViewById(R.id.tv_name);
        iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
        iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
    }
}

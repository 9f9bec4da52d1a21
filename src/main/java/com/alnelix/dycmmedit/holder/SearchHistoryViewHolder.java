/*
 * Holds one search-history row, looking up the history entry and clear-history views from the same
 * layout once at construction.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_history;//普通的每条搜索历史项
    public LinearLayout ll_clear;//清除历史纪录
    public TextView tv_item,tv_clear;//搜索历史的每条item
    public ImageView iv_close,iv_line;//删除历史搜索项
    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        // Both the entry and clear containers are searched in every row, so any id the row's
        // layout lacks leaves its field null for binding code to check.
        ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
        ll_clear = (LinearLayout) itemView.findViewById(R.id.ll_clear);
        tv_clear = (TextView) itemView.findViewById(R.id.tv_clear);
        tv_item = (TextView) itemView.findViewById(R.id.tv_name);
        iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
        iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
    }
}

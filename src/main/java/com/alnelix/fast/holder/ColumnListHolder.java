/*
 * Holds the column-name TextView of one RecyclerView row, found once when the holder is created so
 * each later bind reuses it.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.fast.R;

public class ColumnListHolder extends RecyclerView.ViewHolder{
    public TextView name;
    public ColumnListHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv_column_name);
    }
}

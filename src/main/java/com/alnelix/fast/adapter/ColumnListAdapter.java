/*
 * Shows each ColumnInfo's name in a row and passes that ColumnInfo to the ItemOnClickListener when
 * the row is tapped. The adapter holds the caller's list by reference.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.fast.R;
import com.alnelix.fast.holder.ColumnListHolder;
import com.alnelix.fast.linkman.ColumnInfo;

import java.util.List;

public class ColumnListAdapter extends RecyclerView.Adapter<ColumnListHolder> {

    Context context;
    List<ColumnInfo> columnList;
    public ColumnListAdapter(Context context, List<ColumnInfo> columnList){
        this.context = context;
        this.columnList = columnList;
    }
    @Override
    public ColumnListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_item_column_list, parent, false);
        return new ColumnListHolder(view);
    }

    @Override
    public void onBindViewHolder(ColumnListHolder holder, int position) {
        holder.name.setText(columnList.get(position).getName());
        // A final copy lets the anonymous click listener use the position.
        final int positon = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is used with no null check, so setClickListener must be called
                // before any row is tapped.
                clickListener.itemClick(columnList.get(positon));
            }
        });
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }
    public interface ItemOnClickListener{
        void itemClick(ColumnInfo columnInfo);
    }
    ItemOnClickListener clickListener;
    public void setClickListener(ItemOnClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }
}

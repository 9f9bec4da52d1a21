/*
 * Shows saved search strings with one extra footer row after them. Each history row sends a tap on
 * its close icon to DelListener and a tap on the row to ChooseListener, both with its position.
 * The footer shows a no-history message with no action when the list is empty, or a clear-history
 * label wired to ClearListener otherwise. Each row hides the parts of the shared item layout it
 * does not use, so recycled views show the right section.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.fast.R;
import com.alnelix.fast.holder.SearchHistoryViewHolder;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder>{
    ArrayList<String> list;
    Context context;
    DelListener delListener;
    ClearListener clearListener;
    ChooseListener chooseListener;
    public SearchHistoryAdapter(ArrayList<String> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.fast_item_search_history,parent,false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, final int position) {
        // With an empty list, the only row, position 0, is this footer, and its click is removed.
        if(list.size() == 0 && position==list.size()){

            holder.ll_history.setVisibility(View.GONE);
            holder.ll_clear.setVisibility(View.VISIBLE);
            holder.iv_line.setVisibility(View.GONE);
            holder.tv_clear.setText("没有搜索记录");
            holder.tv_clear.setOnClickListener(null);
        }else if(list.size() != 0 && position==list.size()){

            holder.ll_history.setVisibility(View.GONE);
            holder.iv_line.setVisibility(View.GONE);
            holder.ll_clear.setVisibility(View.VISIBLE);
            holder.tv_clear.setText("清除搜索记录");
            holder.tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clearListener != null) clearListener.clear();
                }
            });
        }else{
            // For a history row, the divider and entry are shown and the footer section is hidden.
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.ll_history.setVisibility(View.VISIBLE);
            holder.ll_clear.setVisibility(View.GONE);
            holder.tv_item.setText(list.get(position));
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(delListener != null){
                        // Passes the bound position; the adapter removes nothing itself.
                        delListener.del(position);
                    }
                }
            });
            holder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setChooseListener must be called before a row is tapped, since this call has
                    // no null check.
                    chooseListener.choose(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the entry count for the footer, so an empty list still shows one row.
        return list.size()+1;
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public  interface DelListener{
        void del(int position);
    }

    public interface ClearListener{
        void clear();
    }
    public interface ChooseListener{
        void choose(int position);
    }
}

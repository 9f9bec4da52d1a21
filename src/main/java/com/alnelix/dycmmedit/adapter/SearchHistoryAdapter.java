/*
 * Lists search-history strings plus one extra row at the end that acts as a footer. getItemCount
 * reports the list size plus one. onBindViewHolder then picks one of three looks inside the same
 * item view by toggling visibility: a footer with no-records text when the list is empty, a footer
 * that fires ClearListener when it is not, and a history row otherwise. On a history row, the
 * close icon reports its position to DelListener and the row itself reports it to ChooseListener.
 */
package com.alnelix.dycmmedit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.holder.SearchHistoryViewHolder;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder> {

    ArrayList<String> list;
    Context context;
    DelListener delListener;
    ClearListener clearListener;
    public SearchHistoryAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dycmmedit_item_search_history, parent, false);
        return new SearchHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, final int position) {
        // With an empty list the only row is position 0, and it lands here. For example, zero
        // entries gives one footer showing the no-records text with no click action.
        if(list.size() == 0 && position == list.size()){
            // Every branch sets all three visibilities because a recycled holder may still carry
            // the state of the other row kind.
            holder.ll_history.setVisibility(View.GONE);
            holder.ll_clear.setVisibility(View.VISIBLE);
            holder.iv_line.setVisibility(View.GONE);
            holder.tv_clear.setText("没有搜索记录");
            holder.tv_clear.setOnClickListener(null);
        }else if(list.size() != 0 && position == list.size()){
            holder.ll_history.setVisibility(View.GONE);
            holder.iv_line.setVisibility(View.GONE);
            holder.ll_clear.setVisibility(View.VISIBLE);
            holder.tv_clear.setText("清除搜索记录");
            holder.tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clearListener != null){
                        clearListener.clear();
                    }
                }
            });
        }else {
            // Position runs from 0 to size-1 here, so list.get stays in range. With three entries,
            // positions 0–2 are history rows and 3 is the footer.
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.ll_history.setVisibility(View.VISIBLE);
            holder.ll_clear.setVisibility(View.GONE);
            holder.tv_item.setText(list.get(position));
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(delListener != null){
                        // Passes the position captured at bind time.
                        delListener.del(position);
                    }
                }
            });
            holder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseListener.choose(position);
                }
            });
        }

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

    public void setDelListener(DelListener listener){
        delListener = listener;
    }
    public void setClearListener(ClearListener listener){
        this.clearListener = listener;
    }
    public void setChooseListener(ChooseListener listener){
        this.chooseListener = listener;
    }
    /**
     * Read only when a history row is tapped.
     */
    ChooseListener chooseListener;

    @Override
    public int getItemCount() {
        // The extra row is the footer, so the count is never below one.
        return list.size() + 1;
    }
}

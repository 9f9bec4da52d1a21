/*
 * Shows a list of IdAndName entries in a RecyclerView, with an optional extra footer row for
 * paging. When type is 695, getItemCount adds one row, and getItemViewType marks that last
 * position as -1. onCreateViewHolder then inflates the footer layout for it and the normal item
 * layout for every other row. Taps on a normal row go to the ChooseListener. The footer text
 * depends on the page and totalPage values the caller supplies, and setError later turns the last
 * bound footer into a retry button.
 */
package com.alnelix.dycmmedit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.holder.SearchViewHolder;
import com.alnelix.dycmmedit.info.IdAndName;
import com.alnelix.dycmmedit.search.SearchActivity;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    List<IdAndName> list;
    Context context;
    ChooseListener listener;
    int type;
    /**
     * These stay null when the two-argument constructor is used.
     */
    Integer totalPage;
    Integer page;

    public SearchAdapter(List<IdAndName> list, Context context, int type, Integer totalPage, Integer page) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.totalPage = totalPage;
        this.page = page;
    }

    /**
     * Leaves type at 0, so no footer row is added and the page counts are never read.
     */
    public SearchAdapter(List<IdAndName> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.dycmmedit_item_search, parent, false),viewType);
        }else {
            return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.dycmmedit_item_load_more, parent, false),viewType);
        }
    }
    /**
     * Holds the footer view from its most recent bind so that setError can change it; it is null
     * until a footer has been bound.
     */
    TextView loadMore;
    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {

        if(getItemViewType(position) == 1){
            holder.name.setText(list.get(position).name);
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The list is read at tap time, not bind time, so the entry at this
                        // position when the row is clicked is the one sent.
                        listener.onChoose(list.get(position));
                    }
                }
            });
        }else {
            loadMore = holder.tv_load_more;
            // The comparison is null-safe, and two nulls count as equal. For example, totalPage 3
            // and page 3 gives the end-of-data text, while page 2 gives the load-more text.
            if(totalPage == null ? page == null : totalPage.equals(page)){
                holder.tv_load_more.setText("没有更多数据");
                holder.tv_load_more.setOnClickListener(null);
            }else {
                holder.tv_load_more.setText("加载更多数据");
                holder.tv_load_more.setOnClickListener(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        if(type == 695){
            return list.size() + 1;
        }else {
            return list.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if(type == 695 && position == list.size()){
            return -1;
        }else {
            return 1;
        }
    }


    public  void setError(){
        if(loadMore != null){
            loadMore.setText("点击重新加载");
            // The click handler casts context to SearchActivity, so the retry only works when the
            // adapter was built with that activity.
            loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity) context).loadData();
                }
            });
        }
    }

    public interface ChooseListener{
        void onChoose(IdAndName info);
    }
    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

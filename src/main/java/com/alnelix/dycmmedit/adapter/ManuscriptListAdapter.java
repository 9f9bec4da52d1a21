/*
 * Binds the workbench list from a caller-owned list of manuscripts, plus one footer row at index
 * list.size(). Each manuscript row shows title, time, author, status label and type, and reports a
 * tap to the ItemListener. The footer shows an empty, load-more or end text depending on the list
 * and on hasMore, and calls onLoadMore only while hasMore is true. The list is read, never copied,
 * so changes to it show once the adapter is refreshed.
 */
package com.alnelix.dycmmedit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.holder.ManuscriptListViewHolder;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;

import java.util.List;

/**
 * The workbench list: one row per manuscript, then a load-more row (holder type 1).
 */
public class ManuscriptListAdapter extends RecyclerView.Adapter<ManuscriptListViewHolder> {
    private static final String[] TYPE_NAMES = {"网页", "微信", "微博", "电视", "通稿"};
    private static final String[] STATUS_NAMES = {"待提交", "待审核", "已通过", "已打回"};
    private final Context context;
    private final List<ManuscriptListInfo> list;
    private boolean hasMore;
    private ItemListener listener;

    public ManuscriptListAdapter(Context context, List<ManuscriptListInfo> list, ItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Read only when the footer is bound, so a new value shows once that row is bound again.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits after the last manuscript; with an empty list, position 0 is the footer.
        return position == list.size() ? 1 : 0;
    }

    @Override
    public ManuscriptListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.dycmmedit_item_load_more : R.layout.dycmmedit_item_manuscript_list;
        return new ManuscriptListViewHolder(LayoutInflater.from(context).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ManuscriptListViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.loadMore.setText(list.isEmpty() ? "暂无稿件" : hasMore ? "加载更多数据" : "没有更多数据");
            // When nothing more is left, a null listener clears the one a recycled footer may
            // still hold, so tapping it does nothing.
            holder.loadMore.setOnClickListener(hasMore ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLoadMore();
                }
            } : null);
            return;
        }
        final ManuscriptListInfo info = list.get(position);
        holder.title.setText(info.header);
        holder.time.setText(info.createtime);
        // Falls back to the user code when the name is missing.
        holder.name.setText(info.username == null ? info.usercode : info.username);
        // Out-of-range codes show an empty label: status 3 gives the fourth name, while status 4
        // or -1 gives "".
        holder.status.setText(info.status >= 0 && info.status < STATUS_NAMES.length ? STATUS_NAMES[info.status] : "");
        holder.iv_icon_1.setContentDescription(info.manuscripttype >= 0 && info.manuscripttype < TYPE_NAMES.length ? TYPE_NAMES[info.manuscripttype] : "");
        // The second icon shows only for type 1 with fathersonmark 0.
        holder.iv_icon_2.setVisibility(info.manuscripttype == 1 && info.fathersonmark == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so even an empty list shows one row.
        return list.size() + 1;
    }

    public interface ItemListener {
        void onItemClick(ManuscriptListInfo info);

        void onLoadMore();
    }
}

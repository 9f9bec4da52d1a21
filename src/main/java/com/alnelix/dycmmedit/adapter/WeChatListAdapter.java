/*
 * Shows the articles of a WeChat manuscript from a caller-owned list, followed by an add row at
 * index list.size(). Rows only forward taps, each with the row's ManuscriptListInfo: the add row
 * goes to AddListener, a delete icon to DeleteListener, and the row itself to GoToRedactListener.
 * The listeners are optional and are read when a tap happens, so setting one after the rows are
 * bound still takes effect, and an unset one makes the tap do nothing. showDelete is fixed at
 * construction.
 */
package com.alnelix.dycmmedit.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.redact.view.WeChatListView;

import java.util.List;

/**
 * The articles of a WeChat manuscript, then an "add" row at position list.size().
 */
public class WeChatListAdapter extends RecyclerView.Adapter<WeChatListAdapter.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;
    private final Activity activity;
    private final List<ManuscriptListInfo> list;
    private final boolean showDelete;
    private AddListener addListener;
    private DeleteListener deleteListener;
    private GoToRedactListener goToRedactListener;

    /**
     * Only the activity, the list and the delete flag are kept.
     */
    public WeChatListAdapter(RecyclerView recyclerView, Activity activity, List<ManuscriptListInfo> list, WeChatListView view, boolean showDelete) {
        this.activity = activity;
        this.list = list;
        this.showDelete = showDelete;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The add row reuses the load-more layout, so it is bound through loadMore rather than
        // title.
        int layout = viewType == TYPE_ADD ? R.layout.dycmmedit_item_load_more : R.layout.dycmmedit_item_wechat_list;
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The listener is checked at tap time, not at bind time.
            holder.loadMore.setText("添加稿件");
            holder.loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.add();
                    }
                }
            });
            return;
        }
        // Final so the click listeners below capture this row's manuscript; rebinding a recycled
        // holder replaces both listeners.
        final ManuscriptListInfo info = list.get(position);
        holder.title.setText(info.header);
        // The head article is the manuscript itself and is not deleted from here.
        holder.delete.setVisibility(showDelete && position != 0 ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.delete(info);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToRedactListener != null) {
                    goToRedactListener.goToRedact(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for adding, so an empty list still shows the add row.
        return list.size() + 1;
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setGoToRedactListener(GoToRedactListener goToRedactListener) {
        this.goToRedactListener = goToRedactListener;
    }

    /**
     * Looks up the views of both layouts. Any id the inflated layout lacks stays null, so only the
     * fields of the row's own type may be used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, loadMore;
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_manuscript_title);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            loadMore = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }

    public interface AddListener {
        void add();
    }

    public interface DeleteListener {
        void delete(ManuscriptListInfo manuscriptListInfo);
    }

    public interface GoToRedactListener {
        void goToRedact(ManuscriptListInfo manuscriptListInfo);
    }
}

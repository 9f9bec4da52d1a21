/*
 * Displays a list of UploadItem rows in a RecyclerView, each showing the item's name, time, an
 * upload-status label, a thumbnail, the file's size and, for type 3, a play icon.
 * onCreateViewHolder inflates a row and attaches one click handler to it. onBindViewHolder fills
 * the row and stores its position in the view's tag. On a click, the handler reads that tag and
 * passes it to whatever listener was last given to setItemClickListener.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.model.UploadItem;
import com.alnelix.dysourcedata.utils.FileUtils;
import com.alnelix.mediapicker.utils.ThumbnailUtil;

import java.util.ArrayList;

public class UploadListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself rather than a copy, so getItemCount and binding see whatever
     * the list holds at that moment.
     */
    private ArrayList<UploadItem> list;
    /**
     * Read at click time, so it can be set or replaced after holders exist; while it is null,
     * clicks are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public UploadListItemAdapter(Context mContext, ArrayList<UploadItem> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.dyitem_upload, viewGroup, false);
        UploadListItemAdapter.ViewHolder holder = new UploadListItemAdapter.ViewHolder(view);
        // the item position is read from the tag set in onBindViewHolder
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Re-tagging on every bind keeps the tag current when a recycled view is reused for
        // another row; the click handler unboxes it as an Integer.
        viewHolder.itemView.setTag(i);

        UploadItem item = list.get(i);
        // The cast holds because onCreateViewHolder creates only this inner ViewHolder.
        ViewHolder viewHolderItem = (ViewHolder) viewHolder;
        viewHolderItem.tv_title.setText(item.getName());
        viewHolderItem.tv_time.setText(item.getTime());
        String status = "";
        // Status 0 and 2 each get a label; 1 and any other value set empty text, which also clears
        // a label left over from a recycled row.
        if (item.getStatus() == 0) {
            status = "正在上传";
        } else if (item.getStatus() == 1) {
            status = "";
        } else if (item.getStatus() == 2) {
            status = "上传失败";
        }
        viewHolderItem.tv_status.setText(status);

        ThumbnailUtil.displayThumbnail(viewHolderItem.iv_icon, item.getFullName());

        // Size is read from the file at the item's full name when the row is bound, then formatted
        // by FileUtils.
        viewHolderItem.tv_size.setText(FileUtils.getDataSize(FileUtils.getFileLength(item.getFullName())));
        // Both branches set visibility so a recycled row never keeps a stale icon, e.g. type 3
        // shows the play icon and type 1 hides it.
        if (item.getType() == 3) {

            viewHolderItem.iv_play_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolderItem.iv_play_icon.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six row views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView iv_icon;
        ImageView iv_play_icon;
        TextView tv_title;
        TextView tv_time;
        TextView tv_status;
        TextView tv_size;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_play_icon = itemView.findViewById(R.id.iv_play_icon);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }

    /**
     * position is the adapter position stored in the row's tag at its last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}

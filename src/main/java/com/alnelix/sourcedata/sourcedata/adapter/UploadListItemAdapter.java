/*
 * Shows a list of UploadItem objects as rows built from item_upload, and reports row taps to an
 * optional listener. onCreateViewHolder inflates a row, caches its child views and adds one click
 * listener. onBindViewHolder fills the row from the item and tags the row with its position, which
 * is what that listener passes on. The thumbnail and size are read from the local file named by
 * getFullName().
 */
package com.alnelix.sourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.mediapicker.utils.ThumbnailUtil;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.UploadItem;
import com.alnelix.sourcedata.utils.FileUtils;

import java.util.ArrayList;

public class UploadListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; changes to it show up only after the caller notifies the adapter.
     */
    private ArrayList<UploadItem> list;
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public UploadListItemAdapter(Context context, ArrayList<UploadItem> list){
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_upload, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Added once per inflated row and reads the position from the tag set at each bind, so a
        // recycled row reports the position it currently shows.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the position is stored as tag for the click listener
        holder.itemView.setTag(position);
        UploadItem u = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(u.getName());
        viewHolder.tv_time.setText(u.getTime());
        // Starts empty, so status 1, or any value other than 0 and 2, clears text left from a
        // recycled row; 0 and 2 get fixed texts.
        String status = "";
        if (u.getStatus() == 0) {
            status = "正在上传";
        } else if (u.getStatus() == 1) {
            status = "";
        } else if (u.getStatus() == 2) {
            status = "上传失败";
        }
        viewHolder.tv_status.setText(status);
        // Both the thumbnail and the size come from the file at getFullName(). The size is read
        // again on every bind through FileUtils.getFileLength and formatted by getDataSize.
        ThumbnailUtil.displayThumbnail(viewHolder.iv_icon, u.getFullName());
        viewHolder.tv_size.setText(FileUtils.getDataSize(FileUtils.getFileLength(u.getFullName())));
        // Only type 3 shows the play overlay here; the download list shows it for type 0 instead.
        if (u.getType() == 3) {
            viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        View itemView;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_icon;
        ImageView iv_play_icon;
        TextView tv_status;
        TextView tv_size;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_play_icon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}

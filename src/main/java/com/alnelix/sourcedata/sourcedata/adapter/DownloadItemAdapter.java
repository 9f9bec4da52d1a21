/*
 * Shows a list of DownloadItem objects as rows built from item_download, and reports row taps to
 * an optional listener. onCreateViewHolder inflates a row, caches its child views in a ViewHolder
 * and adds one click listener to it. onBindViewHolder fills the row from the item at that position
 * and stores the position as the view's tag, which is how that listener knows which row was
 * tapped. Each item's status picks how the progress circle and status text look, and its type
 * picks the icon.
 */
package com.alnelix.sourcedata.sourcedata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.utils.widget.CircleProgressView;

import java.util.ArrayList;

public class DownloadItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so a
     * caller that changes the list must notify the adapter itself.
     */
    private ArrayList<DownloadItem> list;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener mItemClickListener;


    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public DownloadItemAdapter(Context context, ArrayList<DownloadItem> list){
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_download, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Created once per inflated row, not per bind; it reads the position from the tag that
        // each bind sets, so a recycled row reports the position it currently shows.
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
        DownloadItem d = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(d.getName());
        viewHolder.tv_time.setText(d.getTime());
        // Status 0 shows the circle with a maximum of 100 and the raw progress as text, so
        // progress 42 fills the circle to 42 and shows "42". Statuses 1 and 2 hide the circle and
        // show fixed text, grey for 1 and red for 2. Only these three values change these views.
        if (d.getStatus() == 0) {
            viewHolder.cpv_progress.setVisibility(View.VISIBLE);
            viewHolder.cpv_progress.setMaxProgress(100);
            viewHolder.cpv_progress.setProgress(d.getProgress());
            viewHolder.tv_status.setText(d.getProgress() + "");
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_title_right));
        } else if (d.getStatus()== 1) {
            viewHolder.cpv_progress.setVisibility(View.GONE);
            viewHolder.tv_status.setText("下载完成");
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else  if (d.getStatus() == 2){
            viewHolder.cpv_progress.setVisibility(View.GONE);
            viewHolder.tv_status.setText("下载失败");
            viewHolder.tv_status.setTextColor(Color.RED);
        }
        // Types 0 and 3 load getPic() through GlideUtils, and only type 0 shows the play overlay.
        // Types 1 and 4 use fixed drawables. Other types set neither the icon nor the overlay.
        if (d.getType() == 0) {
            viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
            GlideUtils.setGlideImage(mContext,d.getPic(), R.drawable.zhanweitu,viewHolder.iv_icon);
        } else if (d.getType() == 1) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.yinpin);
        } else if (d.getType() == 3) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            GlideUtils.setGlideImage(mContext,d.getPic(),R.drawable.zhanweitu,viewHolder.iv_icon);
        } else if (d.getType() == 4) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.wendang);
        }
        viewHolder.tv_size.setText(d.getSize());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's child views once per inflation so that each bind can reach them without
     * calling findViewById again.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        View itemView;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_icon;
        ImageView iv_play_icon;
        TextView tv_status;
        TextView tv_size;
        RelativeLayout rl_progress;
        CircleProgressView cpv_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_play_icon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            tv_status = (TextView) itemView.findViewById(R.id.tv_statuss);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            rl_progress = (RelativeLayout) itemView.findViewById(R.id.rl_progress);
            cpv_progress = (CircleProgressView) itemView.findViewById(R.id.cpv_progress);
        }
    }
}

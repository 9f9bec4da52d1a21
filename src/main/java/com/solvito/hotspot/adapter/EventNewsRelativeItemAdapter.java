/*
 * Binds related event news items into RecyclerView rows showing a title, a heat value, a media
 * source and an optional image, and reports taps by position. onBindViewHolder stores the row's
 * position as the view's tag. The click listener, attached once in onCreateViewHolder, reads that
 * tag back, so a recycled row reports the item it currently shows, not the one it was created for.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.model.GetEventNewsResp;

import java.util.ArrayList;

public class EventNewsRelativeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference. getItemCount and onBindViewHolder both index into it directly.
     */
    ArrayList<GetEventNewsResp.ResultListBean> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public EventNewsRelativeItemAdapter(Context mContext,ArrayList<GetEventNewsResp.ResultListBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_eventnews_relative, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per inflated view rather than on every bind. It gets the
        // position only from the tag that onBindViewHolder sets.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag must be refreshed on every bind because holders are reused for other positions.
        // The click handler would otherwise report a stale index.
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        // Each item's news title must not be null, because trim is called on it directly.
        viewHolder.tv_title.setText(list.get(position).getNews_title().trim());

        viewHolder.tv_hot_num.setText("热度值 " +  list.get(position).getNews_poi());
        viewHolder.tv_source.setText("来源：" + list.get(position).getMedia_name());
        // The image shows only when the image list is non-null and non-empty, and only its first
        // entry is loaded. Setting GONE in the else branch also clears an image left visible by a
        // row this holder showed before.
        if(list.get(position).getNews_img() != null && list.get(position).getNews_img().size() > 0){
            viewHolder.iv_pic.setVisibility(View.VISIBLE);
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getNews_img().get(0),R.drawable.zhanweitu,2,viewHolder.iv_pic);
        }else {
            viewHolder.iv_pic.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflation, so binds do no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_title;
        TextView tv_hot_num;
        TextView tv_source;
        ImageView iv_pic;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hot_num = (TextView) itemView.findViewById(R.id.tv_hot_num);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);

        }
    }
}

/*
 * Binds notification messages to rows of a RecyclerView, showing each message's content as a title
 * and a slice of its created time as the date. Unread rows (read flag 0) get a dark title and read
 * rows (flag 1) a grey one. onBindViewHolder stores each row's position as the item view's tag.
 * The click handler set up in onCreateViewHolder reads that tag back, greys the title at once and
 * hands the position to the registered OnItemClickListener.
 */
package com.tordezo.suzhou.ui.missionnotification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;

import java.util.ArrayList;

public class NotificationItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept as passed in; getItemCount and binding read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<QueryNotificationResp.MessageListBean> list;
    private LayoutInflater mInflater;
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public NotificationItemAdapter(Context mContext, ArrayList<QueryNotificationResp.MessageListBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_notification, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setItemClickListener has been called, clicks do nothing, not even the
                // grey-out.
                if (mItemClickListener != null) {
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    // The tag is the position stored at the last bind, so the callback receives an
                    // index into the list.
                    mItemClickListener.onItemClick((int) view.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        QueryNotificationResp.MessageListBean bean = list.get(position);
        if (bean != null) {
            // A flag other than 0 or 1 leaves whatever text color the recycled view had from its
            // previous binding.
            if(bean.getReadFlag()==0){
                ((ViewHolder) holder).tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }else if(bean.getReadFlag()==1){
                ((ViewHolder) holder).tv_title.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
            ((ViewHolder) holder).tv_title.setText(bean.getContent());
            ((ViewHolder) holder).tv_time.setText(bean.getCreatedTime().substring(5,10));

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_time;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}

/*
 * Binds a list of mission notifications to rows from item_notification, showing each item's text
 * and a shortened time. The list is held by reference, not copied, so the caller's later changes
 * show only after it notifies the adapter. Each row's click listener is created once per view
 * holder and reads the position stored in the view's tag by onBindViewHolder. The listener set
 * through setItemClickListener therefore gets the position last bound to that row.
 */
package com.tordezo.suzhou.ui.missionnotification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationItem;

import java.util.ArrayList;

/**
 * Mission notification rows: the text and the day it came (characters 5 to 9 of its time).
 */
public class MissionNotificationItemAdapter extends RecyclerView.Adapter<MissionNotificationItemAdapter.ViewHolder> {
    private ArrayList<MissionNotificationItem> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    public MissionNotificationItemAdapter(Context context, ArrayList<MissionNotificationItem> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notification, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        MissionNotificationItem item = list.get(position);
        holder.tv_title.setText(item.getContent());
        String time = item.getTime();
        // A null time, or one shorter than 10 characters, is shown unchanged rather than cut.
        holder.tv_time.setText(time != null && time.length() >= 10 ? time.substring(5, 10) : time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

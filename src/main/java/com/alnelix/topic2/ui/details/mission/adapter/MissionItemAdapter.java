/*
 * Binds a list of MissionInfo rows to the t_item_mission layout for a RecyclerView, showing title,
 * executor, a shortened time, a status icon and an avatar. A tap on a row and a tap on the status
 * icon go to two separate callbacks, and each callback receives the adapter position. A row tap
 * finds its position through the view tag refreshed at each bind, while the icon listener captures
 * the position when the row is bound. The constructor stores the caller's list itself, so later
 * changes to it appear once the caller notifies the adapter.
 */
package com.alnelix.topic2.ui.details.mission.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.topic2.R;
import com.alnelix.topic2.ui.details.mission.model.MissionInfo;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;

public class MissionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MissionInfo> list;
    /**
     * Optional; row taps do nothing while it is null.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Receives the position of a tapped status icon; it is called without a null check, so it must
     * be set before icons can be tapped.
     */
    private OnCheckedItemClickListener mOnCheckedItemClickListener;

    //item点击监听
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCheckedItemClickListener {
        void onItemClick(int position);
    }

    public void setCheckedItemClickListener(OnCheckedItemClickListener itemClickListener) {
        this.mOnCheckedItemClickListener = itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public MissionItemAdapter(Context context, ArrayList<MissionInfo> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent still supplies layout params.
        View view = mInflater.inflate(R.layout.t_item_mission, parent, false);
        // The row click listener is created once per holder and cannot capture a position, so it
        // reads the Integer tag that onBindViewHolder rewrites on every bind.
        ViewHolder viewHolder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set before the null check, so a tapped row still reports its position when its item is
        // null.
        holder.itemView.setTag(position);
        MissionInfo info = list.get(position);
        if (info != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(info.getMissionName());
            viewHolder.tv_name.setText(info.getExecutor());
            // Takes the characters at indices 5 through 9, so the time string must have at least
            // 10 characters or substring throws; a 16-character string shows its sixth to tenth
            // characters.
            viewHolder.tv_time.setText(info.getTime().substring(5, 10));
            // Status 0 and status 1 each select an icon; any other value sets no image here.
            if (info.getStatus() == 0) {
                viewHolder.iv_checked.setImageResource(R.drawable.weiwancheng);
            } else if (info.getStatus() == 1) {
                viewHolder.iv_checked.setImageResource(R.drawable.yiwancheng);
            }
            // GlideUtils loads the picture into the round avatar, and the usericon drawable is
            // passed along with it.
            GlideUtils.setGlideImage(mContext, info.getPicture(), R.drawable.usericon, viewHolder.headView);

            // A fresh listener is set on every bind and captures this bind's position, unlike the
            // row click, which reads the tag.
            viewHolder.iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCheckedItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding does not call findViewById
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headView;
        TextView tv_name;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_checked;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            headView = (CircleImageView) itemView.findViewById(R.id.headView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        }

    }
}

/*
 * Binds a list of MissionInfo entries to RecyclerView rows built from item_mission. Each row shows
 * the title, the executor, a shortened time, an avatar loaded through GlideUtils, a flag view and
 * a status icon. The adapter reads the list it was given by position, so getItemCount and
 * onBindViewHolder see whatever that list holds at the time. Three listener interfaces are set
 * from outside. Each row forwards clicks on the status icon, the delete area and the row body to
 * them with its bound position, and a click with no listener set does nothing.
 */
package com.tordezo.suzhou.ui.mission.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.topic2.ui.details.mission.model.MissionInfo;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;

public class MissionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Held by reference, not copied. Code that changes this list must notify the adapter itself
     * before RecyclerView will redraw.
     */
    private ArrayList<MissionInfo> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;

    private OnCheckedItemClickListener mOnCheckedItemClickListener;

    public void setCheckedItemClickListener(OnCheckedItemClickListener listener)
    {
        mOnCheckedItemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        this.mItemClickListener = onItemClickListener;
    }



    public void setItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener){
        this.mItemDeleteClickListener = onItemDeleteClickListener;
    }

    public MissionItemAdapter(Context context, ArrayList<MissionInfo> list)
    {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Every row uses the same layout and ViewHolder, so the view type argument is ignored.
     * Inflating with attachToRoot false lets RecyclerView attach the row itself while the parent's
     * layout params still apply.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        View view =mInflater.inflate(R.layout.item_mission,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Every update below sits inside the null check. A row bound to a null entry therefore
        // keeps whatever it showed for its previous entry.
        holder.itemView.setTag(Integer.valueOf(position));
        final MissionInfo info = list.get(position);
        if (info != null){
            // Only otherType 1 shows the flag. Any other value hides it, which also clears it from
            // a recycled row whose previous entry had it.
            if (info.getOtherType() == 1) {
                ((ViewHolder) holder).tv_xuanti_flag.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).tv_xuanti_flag.setVisibility(View.GONE);
            }
            ((ViewHolder)holder).tv_title.setText(info.getMissionName());
            ((ViewHolder) holder).tv_name.setText(info.getExecutor());
            // Keeps the characters at indexes 5 to 9, which for a time laid out as yyyy-MM-dd...
            // is the MM-dd part. getTime must be non-null and at least 10 characters long, or
            // substring throws.
            String time = info.getTime().substring(5,10);

            ((ViewHolder)holder).tv_time.setText(time);

            // Status 0 and status 1 each pick their own drawable and make the icon visible. Any
            // other status hides it, so a recycled row never keeps an icon from a previous entry.
            if (info.getStatus() == 0) {
                ((ViewHolder) holder).iv_checked.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv_checked.setImageResource(R.drawable.weiwancheng);
            }else if (info.getStatus() == 1)
            {
                ((ViewHolder) holder).iv_checked.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv_checked.setImageResource(R.drawable.yiwancheng);
            }else
            {
                ((ViewHolder) holder).iv_checked.setVisibility(View.GONE);
            }

            GlideUtils.setGlideImage(mContext, info.getPicture(), R.drawable.usericon, ((ViewHolder)holder).headView);
            ((ViewHolder) holder).iv_checked.setOnClickListener(new View.OnClickListener() {
                // All three click listeners capture the position from this bind call. They report
                // the index the row had when it was last bound.
                @Override
                public void onClick(View view) {
                    if(mOnCheckedItemClickListener != null){
                        mOnCheckedItemClickListener.onItemClick(position);
                    }
                }
            });
            ((ViewHolder) holder).ll_delete.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemDeleteClickListener != null){
                        mItemDeleteClickListener.onItemDeleteClick(position);
                    }
                }
            });

            ((ViewHolder) holder).rl_mission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener != null){
                        mItemClickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount()
    {
        // The count is read from the shared list on each call, so it always matches what
        // onBindViewHolder can index.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so repeated binds reuse the cached
     * references instead of calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView tv_time;
        TextView tv_name;
        CircleImageView headView;
        TextView tv_title;

        TextView tv_delete;

        ImageView iv_checked;

        LinearLayout ll_delete;

        RelativeLayout rl_mission;

        TextView tv_xuanti_flag;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            headView = ((CircleImageView) itemView.findViewById(R.id.headView));
            tv_name = ((TextView) itemView.findViewById(R.id.tv_name));
            tv_time =((TextView) itemView.findViewById(R.id.tv_time));
            tv_title = ((TextView) itemView.findViewById(R.id.tv_title));
            tv_xuanti_flag = (TextView) itemView.findViewById(R.id.tv_xuanti_flag);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            rl_mission = (RelativeLayout) itemView.findViewById(R.id.rl_mission);
        }
    }

    /**
     * The callbacks carry only the adapter position. The receiver must index the same list to get
     * the MissionInfo that was clicked.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnCheckedItemClickListener{
        void onItemClick(int position);
    }

    public interface OnItemDeleteClickListener{
        void onItemDeleteClick(int position);
    }
}

/*
 * Renders a ranked list of hot issues with a single row layout that holds three alternative
 * sections, picking one by position. Position 0 gets a featured block with an image. Positions 1–5
 * get a numbered block with an image. Positions 6 and later get a plain text block. Every branch
 * sets the visibility of each section it uses, because recycled holders keep whatever an earlier
 * bind showed. Taps are reported through the position stored in the row's tag.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.model.GetIssueListResp;

import java.util.ArrayList;

public class HotIssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<GetIssueListResp.ResultBean.ResourcesBean> list;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public HotIssueAdapter(Context mContext, ArrayList<GetIssueListResp.ResultBean.ResourcesBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hotissue, parent, false);
        ViewHolder holder = new ViewHolder(view);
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
        // The click listener set in onCreateViewHolder reads this tag back, so it must be reset on
        // every bind.
        holder.itemView.setTag(position);
        // The featured block always reads list.get(0), which is the same as list.get(position)
        // here. Each title must be non-null because trim is applied to it.
        if (position == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rl1.setVisibility(View.VISIBLE);
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            viewHolder.rl3.setVisibility(View.GONE);
            viewHolder.view3.setVisibility(View.GONE);
            viewHolder.tv_more_rank.setVisibility(View.GONE);
            viewHolder.tv_title1.setText(list.get(0).getTitle().trim());
            viewHolder.tv_hot_num1.setText("热度值 " + list.get(0).getCurrentHeat());
            GlideUtils.setGlideRoundImage(mContext, list.get(0).getBehalfImagePath(), R.drawable.img_hotissue_default, 2, viewHolder.iv_pic1);
        }else if(position > 0 && position < 6){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            viewHolder.tv_pos.setText( "" + (position + 1));
            viewHolder.rl3.setVisibility(View.GONE);
            viewHolder.view3.setVisibility(View.GONE);
            viewHolder.tv_title2.setText("        " + list.get(position).getTitle().trim());
            viewHolder.tv_hot_num2.setText("热度值 " + list.get(position).getCurrentHeat());
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getBehalfImagePath(), R.drawable.img_hotissue_default1, 2, viewHolder.iv_pic2);
            // Position 5 is the last numbered row, so it drops its divider and shows the "more
            // ranking" text instead. Positions 1–4 do the reverse. Both branches set both views so
            // recycled rows never carry the wrong one.
            if (position == 5) {
                viewHolder.view2.setVisibility(View.GONE);
                viewHolder.tv_more_rank.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view2.setVisibility(View.VISIBLE);
                viewHolder.tv_more_rank.setVisibility(View.GONE);
            }
        }else if(position >= 6){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            viewHolder.rl3.setVisibility(View.VISIBLE);
            viewHolder.view3.setVisibility(View.VISIBLE);
            viewHolder.tv_more_rank.setVisibility(View.GONE);
            viewHolder.tv_title3.setText(list.get(position).getTitle().trim());
            viewHolder.tv_hot_num3.setText("热度值 " + list.get(position).getCurrentHeat());
        }
    }

    /**
     * Every list item is one row, with no extra header row, so adapter positions equal list
     * indices.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields fall into three groups by section: the featured group (suffix 1), the numbered
     * group (suffix 2) and the text-only group (suffix 3). tv_more_rank is used only by the
     * numbered block's last row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private RelativeLayout rl1;
        private TextView tv_title1;
        private ImageView iv_pic1;
        private TextView tv_hot_num1;
        private View view1;

        private RelativeLayout rl2;
        private TextView tv_title2;
        private ImageView iv_pic2;
        private TextView tv_pos;
        private TextView tv_hot_num2;
        private View view2;

        private RelativeLayout rl3;
        private TextView tv_title3;
        private TextView tv_hot_num3;
        private View view3;

        private TextView tv_more_rank;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl1 = (RelativeLayout) itemView.findViewById(R.id.rl1);
            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            iv_pic1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
            tv_hot_num1 = (TextView) itemView.findViewById(R.id.tv_hot_num1);
            view1 = itemView.findViewById(R.id.view1);

            rl2 = (RelativeLayout) itemView.findViewById(R.id.rl2);
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            iv_pic2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
            tv_pos = (TextView) itemView.findViewById(R.id.tv_pos);
            tv_hot_num2 = (TextView) itemView.findViewById(R.id.tv_hot_num2);
            view2 = itemView.findViewById(R.id.view2);

            rl3 = (RelativeLayout) itemView.findViewById(R.id.rl3);
            tv_title3 = (TextView) itemView.findViewById(R.id.tv_title3);
            tv_hot_num3 = (TextView) itemView.findViewById(R.id.tv_hot_num3);
            view3 = itemView.findViewById(R.id.view3);

            tv_more_rank = (TextView) itemView.findViewById(R.id.tv_more_rank);
        }
    }
}

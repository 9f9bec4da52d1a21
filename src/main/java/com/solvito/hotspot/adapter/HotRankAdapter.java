/*
 * Shows hot words in a RecyclerView as one header row followed by one row per word, so adapter
 * position p maps to list index p - 1. The header holds a tag cloud filled with at most the first
 * ten words. Positions 1–5 show a rank, a count and a progress bar scaled against the first word's
 * count. Later positions show plain text. getItemViewType separates the header from normal rows,
 * and only normal rows get the click listener. That listener reports the adapter position from the
 * tag, which is one more than the list index.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvito.hotspot.R;
import com.solvito.hotspot.model.GetHotwordResp;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;

public class HotRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<GetHotwordResp.ResultBean.ListBean> list;
    private LayoutInflater mInflater;
    /**
     * Returned by getItemViewType only for position 0. onCreateViewHolder inflates the tag cloud
     * layout for it.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;    //说明是不带有header的
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public HotRankAdapter(Context mContext, ArrayList<GetHotwordResp.ResultBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Header rows get no click listener, so only word rows report taps.
        if (viewType == TYPE_HEADER) {
            View view = mInflater.inflate(R.layout.item_hotrank_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_hotrank, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick((int) v.getTag());
                    }
                }
            });
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        // The header takes at most ten names: a list of 15 feeds the first 10, and a list of 3
        // feeds all 3. A new cloud adapter is built on every bind of the header.
        if (position == 0) {
            ArrayList<String> list1 = new ArrayList<>();
            if (list.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    list1.add(list.get(i).getName_zh());
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getName_zh());
                }
            }
            ((HeaderViewHolder) holder).tagCloudView.setAdapter(new HotRankHeaderAdapter(list1));
        } else if (position > 0 && position < 6) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rl.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            // The rank shown is the adapter position itself, from 1 to 5, because the header
            // occupies position 0. The word comes from index position - 1.
            viewHolder.tv_pos.setText( "" + position);
            viewHolder.tv_title.setText(list.get(position - 1).getName_zh());
            viewHolder.tv_hot_num.setText(list.get(position - 1).getCount());
            // Counts are parsed as doubles and truncated to int. The first word's count sets the
            // bar maximum and this word's count sets the progress. For example, a first count of
            // "250.7" and this count of "100" give max 250 and progress 100, a bar 40% full.
            viewHolder.progressBar_rank.setMax(Double.valueOf(list.get(0).getCount()).intValue());//设置进度条最大值
            viewHolder.progressBar_rank.setProgress(Double.valueOf(list.get(position - 1).getCount()).intValue());

            // Position 5, the last ranked row with a bar, shows the "more ranking" text in place
            // of its divider. Positions 1–4 do the reverse.
            if (position == 5) {
                viewHolder.tv_more_rank.setVisibility(View.VISIBLE);
                viewHolder.view.setVisibility(View.GONE);
            } else {
                viewHolder.tv_more_rank.setVisibility(View.GONE);
                viewHolder.view.setVisibility(View.VISIBLE);
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_more_rank.setVisibility(View.GONE);
            viewHolder.rl.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            viewHolder.tv_title2.setText(list.get(position - 1).getName_zh());
            viewHolder.tv_hot_num2.setText(list.get(position - 1).getCount());
        }
    }

    /**
     * Even an empty word list yields one row: the header, whose cloud then gets an empty name
     * list.
     */
    @Override
    public int getItemCount() {
        // the header row, then one row per hot word
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Holds two alternative sections. rl is for ranked rows with the position and progress bar,
     * and rl2 is for plain rows. onBindViewHolder shows exactly one of them and sets their
     * dividers to match.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private RelativeLayout rl;
        private TextView tv_title;
        private TextView tv_pos;
        private ProgressBar progressBar_rank;
        private TextView tv_hot_num;
        private View view;

        private RelativeLayout rl2;
        private TextView tv_title2;
        private TextView tv_hot_num2;
        private View view2;

        private TextView tv_more_rank;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_pos = (TextView) itemView.findViewById(R.id.tv_pos);
            progressBar_rank = (ProgressBar) itemView.findViewById(R.id.progressBar_rank);
            tv_hot_num = (TextView) itemView.findViewById(R.id.tv_hot_num);
            view = itemView.findViewById(R.id.view);

            rl2 = (RelativeLayout) itemView.findViewById(R.id.rl2);
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tv_hot_num2 = (TextView) itemView.findViewById(R.id.tv_hot_num2);
            view2 = itemView.findViewById(R.id.view2);

            tv_more_rank = (TextView) itemView.findViewById(R.id.tv_more_rank);
        }
    }

    /**
     * Holds only the tag cloud, which onBindViewHolder fills at position 0.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private TagCloudView tagCloudView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tagCloudView = (TagCloudView) itemView.findViewById(R.id.tag_cloud);
        }
    }
}

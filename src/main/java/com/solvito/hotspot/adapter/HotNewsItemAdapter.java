/*
 * Binds hot news items into RecyclerView rows, and the fields read depend on the mediaType fixed
 * at construction. Type 0 shows the title, the publishing media name and the first image. Type 1
 * shows raw content with markup stripped, under a fixed source label. Type 2 shows the title under
 * another fixed label. As in the other list adapters, the position is stored in the row tag and
 * read back by the click listener set once per inflated view.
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
import com.solvito.hotspot.model.GetHotNewsListResp;

import java.util.ArrayList;

public class HotNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Only 0, 1 and 2 are handled in onBindViewHolder. With any other value, only the heat value
     * and line1 are updated, so the title, source and image keep whatever a recycled row last
     * showed.
     */
    private int mediaType;
    ArrayList<GetHotNewsListResp.ResultBean.ResourcesBean> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public HotNewsItemAdapter(Context mContext, ArrayList<GetHotNewsListResp.ResultBean.ResourcesBean> list, int mediaType) {
        this.mContext = mContext;
        this.list = list;
        this.mediaType = mediaType;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hotnews, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The tag holds the boxed position set in onBindViewHolder. The cast unboxes
                    // it to the int the listener expects.
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // line1 is visible only on the first row. The else branch hides it again on holders reused
        // at later positions.
        if (position == 0) {
            ((ViewHolder) holder).line1.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).line1.setVisibility(View.GONE);
        }
        ViewHolder viewHolder = (ViewHolder) holder;

        // The heat value is set the same way for every media type.
        viewHolder.tv_hot_num.setText("热度值 " + list.get(position).getCurrentHeat());
        if (mediaType == 0) {
            viewHolder.tv_title.setText(list.get(position).getTitle().trim());
            viewHolder.tv_source.setText("来源：" + list.get(position).getStandardPublishMediaName());
            // The image is shown only for a non-null, non-empty path. Otherwise it is hidden, so a
            // recycled row does not keep an earlier image.
            if (list.get(position).getFirstImagePath() != null && !list.get(position).getFirstImagePath().isEmpty()) {
                viewHolder.iv_pic.setVisibility(View.VISIBLE);
                GlideUtils.setGlideImage(mContext, list.get(position).getFirstImagePath(), R.drawable.zhanweitu, viewHolder.iv_pic);
            } else {
                viewHolder.iv_pic.setVisibility(View.GONE);
            }
        } else if (mediaType == 1) {
            // Raw content may hold markup, so it is stripped before display. stripHT fails on null
            // content.
            viewHolder.tv_title.setText(stripHT(list.get(position).getContentRaw()).trim());
            // The source text here is a fixed label, not read from the item.
            viewHolder.tv_source.setText("来源：微博");
            viewHolder.iv_pic.setVisibility(View.GONE);
        } else if (mediaType == 2) {
            viewHolder.tv_title.setText(list.get(position).getTitle().trim());
            viewHolder.tv_source.setText("来源：公众号");
            viewHolder.iv_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_title;
        TextView tv_hot_num;
        TextView tv_source;
        ImageView iv_pic;
        View line1;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hot_num = (TextView) itemView.findViewById(R.id.tv_hot_num);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            line1 = itemView.findViewById(R.id.line1);

        }
    }

    /**
     * Turns markup into display text. It removes anything that looks like a tag, then tab and
     * carriage-return matches, then "&nbsp;" entities. strHtml must not be null.
     */
    private String stripHT(String strHtml) {
        // This is a non-greedy tag match, so "<p>Hi</p>" becomes "Hi". Any "<...>" span is
        // removed, even when it is not real markup.
        String txtContent = strHtml.replaceAll("</?[^>]+>", "");
        // Tags are already gone after the previous step, so of this pattern's alternatives only
        // the tab and carriage-return ones can still match. For example, "a\tb\r\nc" becomes
        // "ab\nc", so plain newlines stay.
        txtContent = txtContent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        // The entity is deleted, not replaced by a space, so "a&nbsp;b" becomes "ab".
        txtContent = txtContent.replaceAll("&nbsp;", "");
        return txtContent;
    }
}

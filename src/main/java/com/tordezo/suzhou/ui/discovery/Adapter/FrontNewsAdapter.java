/*
 * Binds a list of clue-news search resources to a RecyclerView, choosing for each row between a
 * text-only layout and a layout with one rounded thumbnail. getItemViewType decides the layout
 * from the row's first image path. onCreateViewHolder inflates the matching layout and attaches
 * one click handler to the row view. onBindViewHolder fills in the title, media name and publish
 * time and, for image rows, loads the picture through GlideUtils. Each bind stores the adapter
 * position as the row view's tag, which the click handler reads back and passes to the registered
 * OnItemClickListener.
 */
package com.tordezo.suzhou.ui.discovery.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchResp;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.utils.ValueUtil;

import java.util.ArrayList;

public class FrontNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean> list;
    /**
     * Image paths that contain this prefix, or USELESS_PIC2, are rendered as text rows, so the
     * image layout is not used for them.
     */
    private static final String USELESS_PIC1 = "http://203.0.113.10:7979/static/img/";
    private static final String USELESS_PIC2 = "http://img.t.sinajs.cn/t4/appstyle/expression/ext/normal";

    /**
     * The click handlers read this field at click time, so rows created earlier pick up a replaced
     * listener, and a null listener makes clicks do nothing.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public FrontNewsAdapter(Context mContext, ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Any view type other than TEXT gets the image layout, which here means IMG, the only
        // other value getItemViewType returns.
        if (viewType == NewsType.TEXT.ordinal()) {
            v = mInflater.inflate(R.layout.news_item, parent, false);
            holder = new TextViewHolder(v);
        } else {
            v = mInflater.inflate(R.layout.news_img_item, parent, false);
            holder = new ImgViewHolder(v);
        }

        v.setOnClickListener(new View.OnClickListener() {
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
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            // The tag is rewritten on every bind because holders are recycled and the click
            // handler reports whatever position was bound last.
            textViewHolder.itemView.setTag(position);
            textViewHolder.title.setText(list.get(position).getTitle());
            textViewHolder.src.setText(list.get(position).getStandardPublishMediaName());
            textViewHolder.time.setText(list.get(position).getPublishTime());
        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            imgViewHolder.itemView.setTag(position);
            imgViewHolder.title.setText(list.get(position).getTitle());
            imgViewHolder.src.setText(list.get(position).getStandardPublishMediaName());
            imgViewHolder.time.setText(list.get(position).getPublishTime());
            // Loads the first image path into the thumbnail, with the placeholder drawable and a
            // rounding value of 5.
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getFirstImagePath(), R.drawable.zhanweitu, 5, imgViewHolder.img);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Example: a path that ValueUtil.isEmpty reports as empty gives TEXT (0), a path
        // containing either fixed prefix also gives TEXT, and any other path gives IMG (1).
        if (ValueUtil.isEmpty(list.get(position).getFirstImagePath())) {
            return NewsType.TEXT.ordinal();
        } else {
            if (list.get(position).getFirstImagePath().contains(USELESS_PIC1)
                    || list.get(position).getFirstImagePath().contains(USELESS_PIC2)) {
                return NewsType.TEXT.ordinal();
            }
            return NewsType.IMG.ordinal();
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView title, src, time;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.news_title);
            src = itemView.findViewById(R.id.src_txt);
            time = itemView.findViewById(R.id.time_txt);
        }
    }


    public class ImgViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView title, src, time;
        ImageView img;

        public ImgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.news_title);
            src = itemView.findViewById(R.id.src_txt);
            time = itemView.findViewById(R.id.time_txt);
            img = itemView.findViewById(R.id.news_img);
        }
    }

    /**
     * The ordinals serve as the view-type codes that getItemViewType returns and
     * onCreateViewHolder compares against.
     */
    public enum NewsType {
        TEXT,
        IMG,
        MIMG
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

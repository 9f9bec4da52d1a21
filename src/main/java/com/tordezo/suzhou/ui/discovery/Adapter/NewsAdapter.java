/*
 * Binds NewsInfo content items to a RecyclerView using three row layouts: text only, one rounded
 * image, or three rounded images. getItemViewType picks the layout from the item's have-pic flag
 * and its number of image URLs. onCreateViewHolder inflates the layout for that type and attaches
 * a click handler. onBindViewHolder fills in the title, source and publication date and loads the
 * images through GlideUtils. The position written as the row view's tag during binding is what the
 * click handler forwards to the OnItemClickListener.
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
import com.tordezo.suzhou.ui.discovery.Model.NewsInfo;
import com.tordezo.suzhou.utils.Glide.GlideUtils;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private ArrayList<NewsInfo.ContentlistItem> list;


    /**
     * The handlers read this field when a click happens, so the listener can be set or replaced
     * after rows exist; while it is null, clicks are ignored.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The list is held by reference, so the caller's later additions appear after a notify call.
     */
    public NewsAdapter(Context mContext, ArrayList<NewsInfo.ContentlistItem> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Type codes are NewsType ordinals; anything that is neither TEXT nor IMG, in practice
        // MIMG, gets the three-image layout.
        if (viewType == NewsType.TEXT.ordinal()) {
            v = mInflater.inflate(R.layout.news_item, parent, false);
            holder = new TextViewHolder(v);
        } else if (viewType == NewsType.IMG.ordinal()) {
            v = mInflater.inflate(R.layout.news_img_item, parent, false);
            holder = new ImgViewHolder(v);
        } else {
            v = mInflater.inflate(R.layout.news_mimg_item, parent, false);
            holder = new MImgViewHolder(v);
        }

        // One handler is created per view and reads the tag at click time rather than capturing a
        // position, so it stays correct after the holder is rebound to another row.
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
            // The tag must be refreshed on each bind because recycled holders otherwise keep an
            // earlier row's position.
            textViewHolder.itemView.setTag(position);
            textViewHolder.title.setText(list.get(position).getTitle());
            textViewHolder.src.setText(list.get(position).getSource());
            textViewHolder.time.setText(list.get(position).getPubDate());
        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            imgViewHolder.itemView.setTag(position);
            imgViewHolder.title.setText(list.get(position).getTitle());
            imgViewHolder.src.setText(list.get(position).getSource());
            imgViewHolder.time.setText(list.get(position).getPubDate());
            // IMG rows are items flagged as having a picture but holding fewer than three URLs,
            // and only the first URL is loaded.
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getImageurls().get(0).getUrl(),
                    R.drawable.zhanweitu, 5, imgViewHolder.img);
        } else if (holder instanceof MImgViewHolder) {
            MImgViewHolder mImgViewHolder = (MImgViewHolder) holder;
            mImgViewHolder.itemView.setTag(position);
            mImgViewHolder.title.setText(list.get(position).getTitle());
            mImgViewHolder.src.setText(list.get(position).getSource());
            mImgViewHolder.time.setText(list.get(position).getPubDate());
            // MIMG rows hold at least three URLs, so indexes 0 to 2 exist; any URLs beyond the
            // third are not shown.
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getImageurls().get(0).getUrl(),
                    R.drawable.zhanweitu, 5, mImgViewHolder.img1);
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getImageurls().get(1).getUrl(),
                    R.drawable.zhanweitu, 5, mImgViewHolder.img2);
            GlideUtils.setGlideRoundImage(mContext, list.get(position).getImageurls().get(2).getUrl(),
                    R.drawable.zhanweitu, 5, mImgViewHolder.img3);

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Example: have-pic false gives TEXT (0) whatever the URLs; have-pic true with 2 URLs
        // gives IMG (1); have-pic true with 3 or more gives MIMG (2).
        return list.get(position).isHavePic() ?
                list.get(position).getImageurls().size() >= 3 ?
                        NewsType.MIMG.ordinal() : NewsType.IMG.ordinal() : NewsType.TEXT.ordinal();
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
     * Holds three image slots, filled in order from an item's first three URLs.
     */
    public class MImgViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView title, src, time;
        ImageView img1, img2, img3;

        public MImgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.news_title);
            src = itemView.findViewById(R.id.src_txt);
            time = itemView.findViewById(R.id.time_txt);
            img1 = itemView.findViewById(R.id.news_img1);
            img2 = itemView.findViewById(R.id.news_img2);
            img3 = itemView.findViewById(R.id.news_img3);
        }
    }

    /**
     * The ordinals are the view-type integers shared by getItemViewType and onCreateViewHolder.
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

/*
 * A RecyclerView adapter that shows search result items as rows, each with a title, body text,
 * reporter name, time and a type icon. It stores the list it is given without copying it and reads
 * it on every bind. Each row's position travels to an optional click listener through the row
 * view's tag.
 */
package com.tordezo.suzhou.ui.rexian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.DisplayUtils;
import com.tordezo.suzhou.R;

import java.util.ArrayList;

public class RexianListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    boolean isAniming = false;
    private int marginHeight;
    private int topMargin;
    private ArrayList<SourceSearchResp.ItemListBean> list;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public RexianListItemAdapter(Context context, ArrayList<SourceSearchResp.ItemListBean> list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        // Stored as the negative of 55dp converted to pixels for this context's screen.
        marginHeight = -DisplayUtils.dip2px(context, 55.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rexian, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per created view and reads the tag at click time, so it
        // reports whichever position was bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) view.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind so a recycled view reports its current position, not
        // the one it was created for.
        holder.itemView.setTag(Integer.valueOf(position));
        SourceSearchResp.ItemListBean item = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the original name unless it is empty, in which case it uses the plain name.
        viewHolder.tv_title.setText(item.getOriginalName().isEmpty() ? item.getName() : item.getOriginalName());
        // The three attribute fields are cleared first because views are recycled; an item lacking
        // one of these attributes would otherwise show text left from an earlier item.
        viewHolder.tv_content.setText("");
        viewHolder.tv_name.setText("");
        viewHolder.tv_time.setText("");
        // Attributes are matched by their id string; if an id occurs more than once, the last
        // match wins.
        for (SourceSearchResp.ItemListBean.ExtendAttributesBean extendAttribute : item.getExtendAttributes()) {
            if (extendAttribute.getId().equals("正文")) {
                viewHolder.tv_content.setText(extendAttribute.getValue());
            }
            if (extendAttribute.getId().equals("爆料人")) {
                viewHolder.tv_name.setText(extendAttribute.getValue());
            }
            if (extendAttribute.getId().equals("爆料时间")) {
                // Show at most the first 16 characters of the time value
                if (extendAttribute.getValue().length() > 16) {
                    // A 19-character value keeps its first 16 characters; a value of 16 or fewer
                    // is shown whole.
                    viewHolder.tv_time.setText(extendAttribute.getValue().substring(0, 16));
                } else {
                    viewHolder.tv_time.setText(extendAttribute.getValue());
                }
            }
        }
        // Type codes 16 and 7 each get their own icon; any other type restores the layout's
        // original drawable, which a recycled row would otherwise keep from an earlier item.
        if (item.getType()==16){
            viewHolder.iv_icon.setImageResource(R.drawable.yinpin);
        }else if (item.getType()==7){
            viewHolder.iv_icon.setImageResource(R.drawable.icon_file);
        }else {
            viewHolder.iv_icon.setImageDrawable(viewHolder.defaultIcon);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time, tv_title, tv_content, tv_name;
        ImageView iv_icon;
        Drawable defaultIcon;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_pic);
            // Captured from the freshly inflated layout, before any bind changes it, so it can be
            // restored for other types.
            defaultIcon = iv_icon.getDrawable();
        }
    }

    /**
     * Receives the position recorded in the row's tag at its most recent bind.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }
}

/*
 * Binds a list of search-result items to selectable rows in a RecyclerView. Each bind fills in the
 * title, creator and date, picks a thumbnail from the item type or from a file's stream path, and
 * sets a selection indicator whose state comes from the key manager given to setKeyMgr. The
 * pic-only flag passed to the constructor narrows which types show that indicator. Taps on the
 * indicator and on the row body go out as positions to two separate listeners; with none
 * registered, taps do nothing.
 */
package com.alnelix.dysourcedata.selectsourcedata;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.ISelectKeyMgr;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

import java.util.ArrayList;

public class SelectSourceListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's own list reference, and getItemCount and every bind read it directly,
     * so changes the caller makes show only after the adapter is notified.
     */
    private ArrayList<SourceSearchResp.ItemListBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemSelcetListener mItemSelcetListener;
    /**
     * When true, only type 3 rows get a selection indicator; when false, every type except 4 and 7
     * gets one.
     */
    private boolean isPicOnly;
    /**
     * Decides whether an item shows as selected; while it is null, every indicator shows the
     * unchecked image.
     */
    private ISelectKeyMgr keyMgr;

    public void setKeyMgr(ISelectKeyMgr keyMgr){
        this.keyMgr = keyMgr;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemSelcetListener(OnItemSelcetListener listener) {
        this.mItemSelcetListener = listener;
    }

    public SelectSourceListItemAdapter(Context context,
                                       ArrayList<SourceSearchResp.ItemListBean> resultsBeans, boolean _isPicOnly) {
        this.mContext = context;
        this.list = resultsBeans;
        this.isPicOnly = _isPicOnly;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.select_dyitem_sourcedata, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        SourceSearchResp.ItemListBean bean = list.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;


        // An empty original name falls back to the name, so the original name is shown whenever it
        // has text.
        String title = bean.getOriginalName();
        if (title.isEmpty())
            title = bean.getName();
        viewHolder.tv_title.setText(title);
        viewHolder.tv_time.setText(bean.getCreatorName());
        // The badge and thumbnail are reset before the type branches because holders are recycled;
        // without this a row could keep the image or badge of the item it showed before.
        viewHolder.iv_play_icon.setVisibility(View.GONE);
        viewHolder.iv_icon.setImageResource(R.drawable.zhanweitu);



        // Type 0 loads the first file tagged ICON, with the URL built as streamMediaPath + "/" +
        // fileName. If no file is tagged ICON, the placeholder set above stays.
        if (bean.getType() == 0) {
            viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
            for (int i = 0 ; i < bean.getFiles().size(); i++) {
                if (bean.getFiles().get(i).getFileTypeId().equals("ICON")) {
                    GlideUtils.setGlideImage(mContext, bean.getFiles().get(i).getStreamMediaPath() + "/" + bean.getFiles().get(i).getFileName(), R.drawable.zhanweitu, viewHolder.iv_icon);
                    break;
                }
            }

        } else if (bean.getType() == 1) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.yinpin);
        } else if (bean.getType() == 3) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            // Type 3 works the same way but looks for the first file tagged LOW. Types other than
            // 0, 1, 3, 4 and 7 keep the placeholder.
            for (int i = 0 ; i < bean.getFiles().size(); i++) {
                if (bean.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    GlideUtils.setGlideImage(mContext, bean.getFiles().get(i).getStreamMediaPath() + "/" + bean.getFiles().get(i).getFileName(), R.drawable.zhanweitu, viewHolder.iv_icon);
                    break;
                }
            }
        }else if (bean.getType() == 4) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.wendang);
        }
        else if (bean.getType() == 7) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.icon_file);
        }

        viewHolder.tv_size.setVisibility(View.VISIBLE);
        // Keeps only the first 10 characters of the created string, so a 19-character value is cut
        // to 10; values of 10 characters or fewer, and null, are passed through unchanged.
        if (bean.getCreated() != null && bean.getCreated().length() > 10)
            viewHolder.tv_size.setText(bean.getCreated().substring(0, 10));
        else
            viewHolder.tv_size.setText(bean.getCreated());


        // Either branch shows the selected image when keyMgr reports the bean as held and the
        // unchecked image otherwise, including when keyMgr is null; the branches differ only in
        // which types get the indicator at all.
        if(isPicOnly){
            if(keyMgr != null && keyMgr.hasKey(bean)){
                if(bean.getType() == 3) {
                    viewHolder.imgSel.setVisibility(View.VISIBLE);
                    viewHolder.imgSel.setImageResource(R.drawable.nim_picker_image_selected);
                }else{
                    viewHolder.imgSel.setVisibility(View.GONE);
                }
            }else{
                if(bean.getType() == 3) {
                    viewHolder.imgSel.setVisibility(View.VISIBLE);
                    viewHolder.imgSel.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
                }else{
                    viewHolder.imgSel.setVisibility(View.GONE);
                }
            }
        }else{
            if(keyMgr != null && keyMgr.hasKey(bean)){
                if(bean.getType() == 4 || bean.getType() == 7) {
                    viewHolder.imgSel.setVisibility(View.GONE);
                }else{
                    viewHolder.imgSel.setVisibility(View.VISIBLE);
                    viewHolder.imgSel.setImageResource(R.drawable.nim_picker_image_selected);
                }
            }else {
                if(bean.getType() == 4 || bean.getType() == 7) {
                    viewHolder.imgSel.setVisibility(View.GONE);
                }else {
                    viewHolder.imgSel.setVisibility(View.VISIBLE);
                    viewHolder.imgSel.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
                }
            }
        }

        // Listeners are created anew on each bind and capture this bind's position, so the index
        // reported is the one the row had when it was last bound.
        viewHolder.imgSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemSelcetListener != null)
                    mItemSelcetListener.onItemSelcet(position);
            }
        });


        // The row body reports its tap to the item-click listener, kept apart from the select
        // listener used by the indicator.
        viewHolder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each child view once, when the row is created, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        RelativeLayout rl_main;
        TextView tv_title, tv_time, tv_size;
        ImageView iv_icon, iv_play_icon, imgSel;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            tv_time = view.findViewById(R.id.tv_time);
            tv_title = view.findViewById(R.id.tv_title);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_play_icon = view.findViewById(R.id.iv_play_icon);
            tv_size = view.findViewById(R.id.tv_size);
            imgSel = view.findViewById(R.id.imgSel);
            rl_main = view.findViewById(R.id.rl_main);
        }

    }


    /**
     * Receives the position of the row whose body was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Receives the position whose indicator was tapped; the adapter never changes selection itself
     * and only reads keyMgr when binding.
     */
    public interface OnItemSelcetListener {
        void onItemSelcet(int postion);
    }


}

/*
 * Shows a list of collected resource links in a RecyclerView, one dyitem_collect row per entry.
 * The caller's list is read directly by getItemCount and onBindViewHolder, and each bind stores
 * the row position in the item view's tag so that the row click handler, created once in
 * onCreateViewHolder, can report it. A row shows the title, the creator name, at most ten
 * characters of the add time, and an icon chosen by resource type. The two optional callbacks, row
 * click and cancel-collect click, receive the row position, and a click does nothing while its
 * callback is unset.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.model.GetCollectResp;

import java.util.ArrayList;

public class CollectListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is kept by reference, not copied, so the caller's later changes show up after the
     * caller notifies the adapter.
     */
    private ArrayList<GetCollectResp.ResourceLinkListBean> list;

    private CollectListItemAdapter.OnItemClickListener mItemClickListener;
    private CollectListItemAdapter.OnCancelCollectClickListener mCancelCollectClickListener;

    /**
     * Can be set or replaced at any time; the handler reads the field on each click, so a null
     * value just makes row clicks do nothing.
     */
    public void setItemClickListener(CollectListItemAdapter.OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setCancelCollectClickListener(CollectListItemAdapter.OnCancelCollectClickListener l){
        mCancelCollectClickListener = l;
    }

    public CollectListItemAdapter(Context context, ArrayList<GetCollectResp.ResourceLinkListBean> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View finalView;
        // Passing false for attach lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        finalView = mInflater.inflate(R.layout.dyitem_collect, parent, false);

        final CollectListItemAdapter.ViewHolder holder = new CollectListItemAdapter.ViewHolder(finalView);
        // The listener is attached once per holder and reads the tag on each click, so a recycled
        // view reports the position it was last bound to rather than the one it was created for.
        finalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) finalView.getTag());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This must run on every bind, because the row click handler casts this tag to Integer and
        // would get a stale or null value otherwise.
        holder.itemView.setTag(position);
        GetCollectResp.ResourceLinkListBean item = list.get(position);

        // A row binds fully only when both the item and its resource info are non-null. Otherwise
        // its views are cleared so a recycled holder does not show the text and images of its
        // last row.
        if (item != null && item.getResourceInfo() != null){
            ViewHolder newHolder = (ViewHolder) holder;
            newHolder.tv_title.setText(item.getName());
            newHolder.tv_name.setText(item.getResourceInfo().getCreatorName());

            if (item.getAddTime() != null){
                // Only the first ten characters are kept: a 19-character value shows characters 0
                // to 9, and a value of ten characters or fewer is shown whole.
                if (item.getAddTime().length() > 10){
                    newHolder.tv_time.setText(item.getAddTime().substring(0,10));
                }else {
                    newHolder.tv_time.setText(item.getAddTime());
                }
            } else {
                newHolder.tv_time.setText("");
            }


            // These defaults are applied before the type branches, so a recycled holder never
            // keeps the last row's play badge or image, and types other than 0, 1, 3, 4 and 7 show
            // the placeholder.
            newHolder.iv_play_icon.setVisibility(View.GONE);
            newHolder.iv_icon.setImageResource(R.drawable.zhanweitu);


            // Type 0 uses the first file whose type id is "ICON", loaded from stream media path +
            // "/" + file name, with zhanweitu as the placeholder. If no file matches, iv_icon
            // shows zhanweitu.
            if (item.getResourceInfo().getResourceType() == 0){
                newHolder.iv_play_icon.setVisibility(View.VISIBLE);
                // The loop needs getFileInfo() and each file's type id to be non-null, and it
                // stops at the first match, so later "ICON" files are ignored.
                for (int i = 0; i < item.getFileInfo().size(); i++) {
                    if (item.getFileInfo().get(i).getFileTypeId().equals("ICON")){
                        GlideUtils.setGlideImage(mContext, item.getFileInfo().get(i).getStreamMediaPath()
                                + "/" + item.getFileInfo().get(i).getFileName(), R.drawable.zhanweitu, newHolder.iv_icon);
                        break;
                    }
                }
            } else if (item.getResourceInfo().getResourceType() == 1){
                newHolder.iv_play_icon.setVisibility(View.GONE);
                newHolder.iv_icon.setImageResource(R.drawable.yinpin);
            } else if (item.getResourceInfo().getResourceType() == 3) {
                // Same lookup as type 0, but it matches the "LOW" file and shows no play badge;
                // with no match, the placeholder set above stays.
                newHolder.iv_play_icon.setVisibility(View.GONE);
                for (int i = 0; i < item.getFileInfo().size(); i++) {
                    if (item.getFileInfo().get(i).getFileTypeId().equals("LOW")) {
                        GlideUtils.setGlideImage(mContext, item.getFileInfo().get(i).getStreamMediaPath()
                                + "/" + item.getFileInfo().get(i).getFileName(), R.drawable.zhanweitu, newHolder.iv_icon);
                        break;
                    }
                }
            } else if (item.getResourceInfo().getResourceType() == 4) {
                newHolder.iv_play_icon.setVisibility(View.GONE);
                newHolder.iv_icon.setImageResource(R.drawable.wendang);
            } else if (item.getResourceInfo().getResourceType() == 7){
                newHolder.iv_play_icon.setVisibility(View.GONE);
                newHolder.iv_icon.setImageResource(R.drawable.icon_file);
            }
        } else {
            ViewHolder newHolder = (ViewHolder) holder;
            newHolder.tv_title.setText(item != null ? item.getName() : "");
            newHolder.tv_name.setText("");
            newHolder.tv_time.setText("");
            newHolder.iv_play_icon.setVisibility(View.GONE);
            newHolder.iv_icon.setImageResource(R.drawable.zhanweitu);
        }

        ((ViewHolder) holder).tv_cancel_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelCollectClickListener != null){
                    mCancelCollectClickListener.onCancelCollectClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCancelCollectClickListener{
        void onCancelCollectClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_time;
        TextView tv_name;
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_cancel_collect;
        ImageView iv_play_icon;
        LinearLayout ll_show;

        public ViewHolder(View v) {
            super(v);
            itemView = v;
            tv_time = v.findViewById(R.id.tv_time);
            tv_name = v.findViewById(R.id.tv_name);
            tv_title = v.findViewById(R.id.tv_title);
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_cancel_collect = v.findViewById(R.id.tv_cancel_collect);
            iv_play_icon = v.findViewById(R.id.iv_play_icon);
            ll_show = v.findViewById(R.id.ll_show);
        }
    }
}

/*
 * Groups download records into three sections, status 0 or 4 first, then 1, then 2, and shows them
 * in one RecyclerView of dyitem_download rows. The constructor sorts a copy of the given items
 * into these groups, marks the first item of each group, and reports the size of the first group
 * through DownloadingCountInterface. During binding, each group's first row shows a header with
 * the group's size. Status and type each choose a label, a colour or an icon. As in the collect
 * list, the position is stored in the item view's tag and passed to an optional row click
 * callback.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.DownloadingCountInterface;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;

import java.util.ArrayList;

public class DownloadItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<DownloadItem> list;
    /**
     * The constructor calls this at once, so it must be passed to the constructor; setting it
     * later only affects later use.
     */
    public DownloadingCountInterface downloadingCountInterface;

    private OnItemClickListener mItemClickListener;

    /**
     * These groups are kept after construction because onBindViewHolder reads their sizes for the
     * section headers.
     */
    ArrayList<DownloadItem> downloadingList;
    ArrayList<DownloadItem> overList;
    ArrayList<DownloadItem> failList;


    public void setDownloadingCountInterface(DownloadingCountInterface downloadingCountInterface) {
        this.downloadingCountInterface = downloadingCountInterface;
    }

    public void setItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public DownloadItemAdapter(DownloadingCountInterface downloadingCountInterface ,Context context, ArrayList<DownloadItem> list) {
        this.mContext = context;
        this.downloadingCountInterface = downloadingCountInterface;
        this.list = new ArrayList<>();

        downloadingList = new ArrayList<>();
        overList = new ArrayList<>();
        failList = new ArrayList<>();

        // Items whose status is not 0, 1, 2 or 4 go into no group and are not shown.
        for (DownloadItem item:list) {
            //下载中
            if (item.getStatus() == 0 || item.getStatus() == 4){
                downloadingList.add(item);
                //完成
            } else if (item.getStatus() == 1){
                overList.add(item);
                //失败
            } else if (item.getStatus() == 2){
                failList.add(item);
            }
        }
        // The adapter's own list is the three groups joined in order, so positions run through the
        // status 0/4 items, then status 1, then status 2.
        this.list.addAll(downloadingList);
        this.list.addAll(overList);
        this.list.addAll(failList);


        // The flag is stored on the items themselves, so the caller's objects are changed. For a
        // group of three items, index 0 gets true and indexes 1 and 2 get false.
        for (int i = 0; i < downloadingList.size(); i++) {
            if (i == 0){
                downloadingList.get(i).setFirstPos(true);
            }else {
                downloadingList.get(i).setFirstPos(false);
            }
        }

        for (int i = 0; i < overList.size(); i++) {
            if (i == 0){
                overList.get(i).setFirstPos(true);
            }else {
                overList.get(i).setFirstPos(false);
            }
        }

        for (int i = 0; i < failList.size(); i++) {
            if (i == 0){
                failList.get(i).setFirstPos(true);
            }else {
                failList.get(i).setFirstPos(false);
            }
        }

        // Both branches pass the group size, so the callback always gets a count, including 0 when
        // the group is empty.
        if (downloadingList.size() > 0) {
            downloadingCountInterface.onDownloadingCount(downloadingList.size());
        }else {
            downloadingCountInterface.onDownloadingCount(0);
        }

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View finalView;
        finalView = mInflater.inflate(R.layout.dyitem_download, parent, false);

        final ViewHolder holder = new ViewHolder(finalView);
        // v is the item view, so this tag is the one set by onBindViewHolder for the row's current
        // position.
        finalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        DownloadItem item = list.get(position);
        ViewHolder newHolder = (ViewHolder) holder;

        newHolder.tv_title.setText(item.getName());
        newHolder.tv_time.setText(item.getTime());

        //下载中
        if (item.getStatus() == 0 || item.getStatus() == 4){
            // Only the first row of a group shows the header, and it shows the group's size; for
            // example, with two items in the status 0/4 group, the first shows the header with 2
            // and the second hides it.
            if (item.isFirstPos()){
                newHolder.rl2_top.setVisibility(View.VISIBLE);
                newHolder.tv_status_count.setText("正在下载（" + downloadingList.size() + "）");
            }else {
                newHolder.rl2_top.setVisibility(View.GONE);
            }

            // Status 0 and status 4 share the group and its header, but each gets its own label
            // and colour.
            if (item.getStatus() == 0){
                newHolder.tv_status.setText("进行中");
                newHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_title_right));
            }else {
                newHolder.tv_status.setText("等待");
                newHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

        //完成
        } else if (item.getStatus() == 1){
            if (item.isFirstPos()){
                newHolder.rl2_top.setVisibility(View.VISIBLE);
                newHolder.tv_status_count.setText("下载完成（" + overList.size() + "）");
            }else {
                newHolder.rl2_top.setVisibility(View.GONE);
            }

            // Rows with status 1 show no status label, only the header on the group's first row.
            newHolder.tv_status.setText("");
            newHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));

        //失败
        } else if (item.getStatus() == 2){
            if (item.isFirstPos()){
                newHolder.rl2_top.setVisibility(View.VISIBLE);
                newHolder.tv_status_count.setText("下载失败（" + failList.size() + "）");
            }else {
                newHolder.rl2_top.setVisibility(View.GONE);
            }


            newHolder.tv_status.setText("失败");
            newHolder.tv_status.setTextColor(Color.RED);
        }

        // Types 0 and 3 load getPic() through Glide, with zhanweitu as the placeholder, and only
        // type 0 shows the play badge. Types 1 and 4 use fixed drawables.
        if (item.getType() == 0){
            newHolder.iv_play_icon.setVisibility(View.VISIBLE);
            GlideUtils.setGlideImage(mContext, item.getPic(), R.drawable.zhanweitu, newHolder.iv_icon);
        } else if (item.getType() == 1){
            newHolder.iv_play_icon.setVisibility(View.GONE);
            newHolder.iv_icon.setImageResource(R.drawable.yinpin);
        } else if (item.getType() == 3) {
            newHolder.iv_play_icon.setVisibility(View.GONE);
            GlideUtils.setGlideImage(mContext, item.getPic(), R.drawable.zhanweitu, newHolder.iv_icon);
        } else if (item.getType() == 4){
            newHolder.iv_play_icon.setVisibility(View.GONE);
            newHolder.iv_icon.setImageResource(R.drawable.wendang);
        }

        newHolder.tv_size.setText(item.getSize());
    }

    @Override
    public int getItemCount() {
        // This counts only the grouped items, which is the three group sizes added together.
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_icon;
        ImageView iv_play_icon;
        TextView tv_status;
        TextView tv_size;

        /**
         * Section header row; it is shown only when the bound item is the first of its group.
         */
        RelativeLayout rl2_top;
        TextView tv_status_count;

        public ViewHolder(View v) {
            super(v);
            itemView = v;
            tv_time = v.findViewById(R.id.tv_time);
            tv_title = v.findViewById(R.id.tv_title);
            iv_icon = v.findViewById(R.id.iv_icon);
            iv_play_icon = v.findViewById(R.id.iv_play_icon);
            tv_status = v.findViewById(R.id.tv_statuss);
            tv_size = v.findViewById(R.id.tv_size);

            rl2_top = v.findViewById(R.id.rl2_top);
            tv_status_count = v.findViewById(R.id.tv_status_count);
        }
    }
}

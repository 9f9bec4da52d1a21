/*
 * Caches the views of one row in a file list whose data rows offer detail, recover and delete
 * entries next to the icon, name and creation time. The type argument chooses the group: 0 binds
 * the data-row views, and other values bind the footer views for load-more, no-more and empty
 * states. The group that is not chosen stays null.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.fast.R;

public class FileListRecycleHolder extends RecyclerView.ViewHolder{
    //  正常数据
    public LinearLayout ll_show_r;
    public LinearLayout ll_tool_r;
    public LinearLayout ll_detail_r;
    public LinearLayout ll_recover_r;
    public LinearLayout ll_delete_r;
    public ImageView iv_show_tool_r;
    public ImageView iv_file_icon_r;
    public TextView tv_file_create_time_r;
    public TextView tv_file_name_r;

    //  加载更多、没有更多、列表空布局
    public RelativeLayout rl_empty;
    public TextView tv_none;
    public TextView tv_load_last;
    public LinearLayout ll_load_last;

    /**
     * The data-row ids here all end in _r, unlike the ids in the other list holders, so the
     * inflated layout must declare those suffixed ids. The footer ids are the same ones the other
     * holders use.
     */
    public FileListRecycleHolder(View itemView, int type) {
        super(itemView);
        //  0 为正常数据，其余为底部布局
        if (type==0) {
            ll_show_r = (LinearLayout) itemView.findViewById(R.id.ll_show_r);
            ll_tool_r = (LinearLayout) itemView.findViewById(R.id.ll_tool_r);
            ll_detail_r = (LinearLayout) itemView.findViewById(R.id.ll_detail_r);
            ll_recover_r = (LinearLayout) itemView.findViewById(R.id.ll_recover_r);
            ll_delete_r = (LinearLayout) itemView.findViewById(R.id.ll_delete_r);
            iv_show_tool_r = (ImageView) itemView.findViewById(R.id.iv_show_tool_r);
            iv_file_icon_r = (ImageView) itemView.findViewById(R.id.iv_file_icon_r);
            tv_file_create_time_r = (TextView) itemView.findViewById(R.id.tv_create_time_r);
            tv_file_name_r = (TextView) itemView.findViewById(R.id.tv_file_name_r);
        }else {
            rl_empty = (RelativeLayout) itemView.findViewById(R.id.rl_empty);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_load_last = (TextView) itemView.findViewById(R.id.tv_load_more);
            ll_load_last = (LinearLayout) itemView.findViewById(R.id.ll_load_last);
        }
    }
}

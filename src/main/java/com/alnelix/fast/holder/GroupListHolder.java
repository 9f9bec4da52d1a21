/*
 * Caches the views of one row in a group list RecyclerView. Its data rows show an icon, name,
 * creation time, a selection checkbox and a tool strip with details, delete and rename entries.
 * Type 0 fills those fields; any other type fills only tv_load_last, since this holder has no
 * empty-layout or load-last container fields.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.fast.R;

public class GroupListHolder extends RecyclerView.ViewHolder{
    //  正常数据
    public LinearLayout ll_show;
    public LinearLayout ll_tool;
    public LinearLayout ll_details;
    public LinearLayout ll_delete;
    public LinearLayout ll_rename;
    public ImageView iv_show_tool;
    public ImageView iv_file_icon;
    public TextView tv_file_create_time;
    public TextView tv_file_name;
    public CheckBox cb_choose;

    // 加载更多、没有更多、列表空布局
    public TextView tv_load_last;

    /**
     * With a nonzero type every data-row field is left null, so code binding a footer row may
     * touch only tv_load_last.
     */
    public GroupListHolder(View itemView, int type) {
        super(itemView);
        //  0 为正常数据，其余为底部布局
        if (type==0) {
            ll_show = (LinearLayout) itemView.findViewById(R.id.ll_show);
            ll_tool = (LinearLayout) itemView.findViewById(R.id.ll_tool);
            ll_details = (LinearLayout) itemView.findViewById(R.id.ll_details);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            ll_rename = (LinearLayout) itemView.findViewById(R.id.ll_rename);
            iv_show_tool = (ImageView) itemView.findViewById(R.id.iv_show_tool);
            iv_file_icon = (ImageView) itemView.findViewById(R.id.iv_file_icon);
            tv_file_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            cb_choose = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }else {
            tv_load_last = (TextView) itemView.findViewById(R.id.tv_load_more);
        }
    }
}

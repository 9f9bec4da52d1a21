/*
 * Caches the views of one row in a file list shown by a RecyclerView. A data row carries a file
 * icon, name, creation time, a selection checkbox and a tool strip with download, move, delete and
 * more entries. The constructor fills one of two field groups by type: 0 for a data row, and
 * anything else for the footer row used for load-more, no-more and empty-list states. Fields of
 * the group not chosen stay null, so binding code must know the row type before touching them.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.fast.R;

public class FileListHolder extends RecyclerView.ViewHolder{
    //  正常数据
    public LinearLayout ll_show;
    public LinearLayout ll_tool;
    public LinearLayout ll_downLoad;
    public LinearLayout ll_move;
    public LinearLayout ll_delete;
    public LinearLayout ll_more;
    public ImageView iv_show_tool;
    public ImageView iv_file_icon;
    public TextView tv_file_create_time;
    public TextView tv_file_name;
    public CheckBox cb_choose;

    //  加载更多、没有更多、列表空布局
    public RelativeLayout rl_empty;
    public TextView tv_none;
    public TextView tv_load_last;
    public LinearLayout ll_load_last;

    /**
     * Each findViewById searches only itemView's tree, so type must describe the layout actually
     * inflated for this row, or the chosen fields come back null.
     */
    public FileListHolder(View itemView,int type) {
        super(itemView);
        //  0 为正常数据，其余为底部布局
        if (type==0) {
            ll_show = (LinearLayout) itemView.findViewById(R.id.ll_show);
            ll_tool = (LinearLayout) itemView.findViewById(R.id.ll_tool);
            ll_downLoad = (LinearLayout) itemView.findViewById(R.id.ll_down_load);
            ll_move = (LinearLayout) itemView.findViewById(R.id.ll_move);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_more);
            iv_show_tool = (ImageView) itemView.findViewById(R.id.iv_show_tool);
            iv_file_icon = (ImageView) itemView.findViewById(R.id.iv_file_icon);
            tv_file_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            cb_choose = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }else {
            rl_empty = (RelativeLayout) itemView.findViewById(R.id.rl_empty);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_load_last = (TextView) itemView.findViewById(R.id.tv_load_more);
            ll_load_last = (LinearLayout) itemView.findViewById(R.id.ll_load_last);
        }
    }
}

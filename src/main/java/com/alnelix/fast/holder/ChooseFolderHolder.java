/*
 * Caches the child views of one row in a folder-choosing RecyclerView list, so binding code can
 * reach them without searching the view tree again. The constructor's type argument picks which
 * group of fields is filled: type 0 binds the file-row views, and any other value binds the footer
 * views. Fields of the group not chosen stay null.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.fast.R;

public class ChooseFolderHolder extends RecyclerView.ViewHolder{
    //  正常数据
    public LinearLayout ll_show;
    public ImageView iv_file_icon;
    public ImageView iv_show_tool;
    public TextView tv_file_create_time;
    public TextView tv_file_name;

    //  加载更多、没有更多、列表空布局
    public RelativeLayout rl_empty;
    public TextView tv_none;
    public TextView tv_load_last;
    public LinearLayout ll_load_last;

    /**
     * type must match the layout inflated into itemView, because each lookup searches only that
     * view's tree and yields null for an id the tree does not contain.
     */
    public ChooseFolderHolder(View itemView,int type) {
        super(itemView);
        //  0 为正常数据，其余为底部布局
        if (type==0) {
            ll_show = (LinearLayout) itemView.findViewById(R.id.ll_show);
            iv_file_icon = (ImageView) itemView.findViewById(R.id.iv_file_icon);
            iv_show_tool = (ImageView) itemView.findViewById(R.id.iv_show_tool);
            tv_file_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
        }else {
            rl_empty = (RelativeLayout) itemView.findViewById(R.id.rl_empty);
            tv_none = (TextView) itemView.findViewById(R.id.tv_none);
            tv_load_last = (TextView) itemView.findViewById(R.id.tv_load_more);
            ll_load_last = (LinearLayout) itemView.findViewById(R.id.ll_load_last);
        }
    }
}

/*
 * Caches the views of one linkman row in a RecyclerView: a letter header block, the linkman block
 * with a round CircleImageView icon, a selection checkbox and a name text. Unlike the type-split
 * holders, all six fields are looked up unconditionally. The row layout must therefore declare
 * every id, or that field stays null.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.view.CircleImageView;

public class LinkmanHolder extends RecyclerView.ViewHolder{
    public LinearLayout ll_linkman;
    public LinearLayout ll_letter;
    public CircleImageView civ_info_icon;
    public CheckBox cb_chooser_linkman;
    public TextView tv_letter;
    public TextView tv_linkman_name;
    public LinkmanHolder(View itemView) {
        super(itemView);
        ll_linkman = (LinearLayout) itemView.findViewById(R.id.ll_linkman);
        ll_letter = (LinearLayout) itemView.findViewById(R.id.ll_letter);
        civ_info_icon = (CircleImageView) itemView.findViewById(R.id.civ_info_icon);
        cb_chooser_linkman = (CheckBox) itemView.findViewById(R.id.cb_chooser_linkman);
        tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
        tv_linkman_name = (TextView) itemView.findViewById(R.id.tv_linkman_name);
    }
}

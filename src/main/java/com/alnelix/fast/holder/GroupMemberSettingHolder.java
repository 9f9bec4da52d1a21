package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;

/**
 * One cell of the group member grid: the member's icon and name.
 */
public class GroupMemberSettingHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public GroupMemberSettingHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        name = (TextView) itemView.findViewById(R.id.name);
    }
}

/*
 * Caches the views of one transmission-list row in a RecyclerView: a CircleProgressView, a file
 * icon, name, size, an open text and the root layout. Each field is found once by id at
 * construction. Binding code can then update the row on the cached views without searching the
 * tree again.
 */
package com.alnelix.fast.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.view.CircleProgressView;

public class TransmissionListHolder extends RecyclerView.ViewHolder{
    public LinearLayout ll_root;
    public CircleProgressView cpv_progress;
    public ImageView iv_file;
    public TextView tv_open;
    public TextView tv_file_name;
    public TextView tv_file_size;
    public TransmissionListHolder(View itemView) {
        super(itemView);
        cpv_progress = (CircleProgressView) itemView.findViewById(R.id.cpv_progress);
        // Name and size bind to the tv_name and tv_size ids.
        tv_file_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_file_size = (TextView) itemView.findViewById(R.id.tv_size);
        iv_file = (ImageView) itemView.findViewById(R.id.iv_file);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_open = (TextView) itemView.findViewById(R.id.tv_open);
    }
}

/*
 * Holds either a manuscript entry row or a load-more footer row, and the constructor's type
 * argument decides which child views are looked up.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class ManuscriptListViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time, name, status,loadMore;
        public ImageView iv_icon_1, iv_icon_2;
        public ManuscriptListViewHolder(View view,int type) {
            super(view);
            // Type 0 binds the entry views and type 1 only the footer text, so the other layout's
            // fields stay null, as do all fields for any other type.
            if (type == 0){
                status = (TextView) view.findViewById(R.id.tv_manuscript_status);
                iv_icon_1 = (ImageView) view.findViewById(R.id.iv_manuscript_type_icon_1);
                iv_icon_2 = (ImageView) view.findViewById(R.id.iv_manuscript_type_icon_2);
                title = (TextView) view.findViewById(R.id.tv_manuscript_title);
                time = (TextView) view.findViewById(R.id.tv_manuscript_time);
                name = (TextView) view.findViewById(R.id.tv_manuscript_name);
            }else if(type == 1){
                loadMore = (TextView)view.findViewById(R.id.tv_load_more);
            }

        }
    }

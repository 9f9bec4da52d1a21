/*
 * Holds a search-result row or a load-more row, chosen by the type argument.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public TextView name, tv_load_more;

    public SearchViewHolder(View view, int type) {
        super(view);
        // Type 1 sets only the name, and every other type sets only the footer.
        if (type == 1) {
            name = (TextView) view.findViewById(R.id.tv_name);
        } else {
            tv_load_more = (TextView) view.findViewById(R.id.tv_load_more);
        }
    }
}

/*
 * Holds one color row for a RecyclerView, finding its ImageView once at construction so each bind
 * reuses it.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.dycmmedit.R;

public class ColorHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ColorHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_color);
    }
}

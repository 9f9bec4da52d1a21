/*
 * Holds one emoji row for a RecyclerView; the row's ImageView is found once at construction and
 * reused on every bind.
 */
package com.alnelix.dycmmedit.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.dycmmedit.R;

public class EmojiListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public EmojiListViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_emoji);
    }
}

/*
 * Fills a size picker with numbers that repeat every five positions. Each bind resizes the item to
 * a fifth of the display width and draws the number in sp at its own value.
 */
package com.alnelix.dycmmedit.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.holder.TextSizeHolder;

/**
 * An endless row of the five font sizes 12 to 16 (position % 5 is size 12 + it), each a fifth of
 * the screen wide, drawn in its own size.
 */
public class TextSizeAdapter extends android.support.v7.widget.RecyclerView.Adapter<TextSizeHolder> {
    private final Context context;

    public TextSizeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TextSizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dycmmedit_item_text_size, parent, false);
        return new TextSizeHolder(view);
    }

    @Override
    public void onBindViewHolder(TextSizeHolder holder, int position) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Integer division: a display 1080 pixels wide gives items 216 pixels wide.
        params.width = size.x / 5;
        holder.itemView.setLayoutParams(params);
        // Position 7 gives 12 + 2 = 14.
        int textSize = 12 + position % 5;
        holder.textView.setText(String.valueOf(textSize));
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public int getItemCount() {
        // The largest int count makes the row effectively endless, with positions cycling through
        // the five sizes.
        return Integer.MAX_VALUE;
    }
}

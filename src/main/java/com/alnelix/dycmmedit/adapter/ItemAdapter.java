/*
 * Shows an array of strings as tappable rows in a RecyclerView inside an action-sheet dialog.
 * Binding sets each row's text and hides the divider under the last row. It colors the row at
 * colorPostion green, and other rows keep the text colors taken from the first inflated row. A tap
 * passes the row's string and the dialog to the callback, then hides the dialog. setItemTextColor
 * recolors a row through a map of positions to TextViews that binding fills.
 */
package com.alnelix.dycmmedit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.dialog.ActionSheetDialog;
import com.alnelix.dycmmedit.holder.ItemViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private Context context;
    private String[] lists;
    private ActionSheetDialog.OnClickListener listCallback;
    private ActionSheetDialog dialog;
    private int colorPostion;
    /**
     * Keeps the TextView most recently bound at each position; recycled holders mean an entry can
     * reference a view now bound elsewhere.
     */
    private Map<Integer, TextView> viewMap;
    private ColorStateList defaultTextColors;

    public ItemAdapter(Context context, String[] lists, ActionSheetDialog.OnClickListener listCallback, ActionSheetDialog dialog, int colorPostion) {
        this.context = context;
        this.lists = lists;
        this.listCallback = listCallback;
        this.dialog = dialog;
        this.colorPostion = colorPostion;
        viewMap = new HashMap<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dycmmedit_item_item_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Captured once, before any color is applied, so rows bound later can be reset from the
        // green highlight back to the layout's own colors.
        if (defaultTextColors == null) {
            defaultTextColors = holder.tv.getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        viewMap.put(position, holder.tv);
        // Only the final row loses its divider, e.g. with three items, position 2.
        if (position + 1 == lists.length) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.tv.setText(lists[position]);

        if (position == colorPostion) {
            holder.tv.setTextColor(Color.parseColor("#0C9D3C"));

        } else {
            holder.tv.setTextColor(defaultTextColors);
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCallback.onSelection(dialog, lists[position]);
                dialog.hide();
            }
        });
    }


    /**
     * 设置颜色
     * @param position
     * @param color
     */
    public void setItemTextColor(int position, int color) {
        // Positions never bound have no entry, so the call changes nothing.
        TextView v = viewMap.get(position);
        if (v != null) {
            v.setTextColor(color);
        }
    }
    @Override
    public int getItemCount() {
        return lists.length;
    }
}

/*
 * Lists the given strings as rows of an ActionSheetDialog, hiding the divider under the last row
 * and drawing the row at colorPostion in a different colour. Tapping a row passes the dialog and
 * the row's text to the callback, then hides the dialog.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.fast.R;
import com.alnelix.fast.dialog.ActionSheetDialog;
import com.alnelix.fast.holder.ItemViewHolder;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private Context context;
    private String[] lists;
    private ActionSheetDialog.OnClickListener listCallback;
    private ActionSheetDialog dialog;
    /**
     * Index of the highlighted row; a value outside 0 to length-1 highlights no row.
     */
    int colorPostion;
    public ItemAdapter(Context context, String[] lists, ActionSheetDialog.OnClickListener listCallback, ActionSheetDialog dialog,int colorPostion) {
        this.context = context;
        this.lists = lists;
        this.listCallback = listCallback;
        this.dialog = dialog;
        this.colorPostion =colorPostion;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_item_item_list,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The last row has no divider below it; with 3 items, only position 2 hides it.
        if(position+1 == lists.length){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        if(position==colorPostion){
            holder.tv.setTextColor(Color.parseColor("#0C9D3C"));
        }else{
            holder.tv.setTextColor(Color.parseColor("#027BFF"));
        }

        holder.tv.setText(lists[position]);
     holder.tv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {//此处根据得到的回调结果进行对应的代码逻辑处理
             // The callback runs before hide, so it receives the dialog while it is still showing.
             listCallback.onSelection(dialog,lists[position]);
             dialog.hide();
         }
     });
    }

    @Override
    public int getItemCount() {
        return lists.length;
    }
    public void setPosition(int i){
        // Only stores the index; rows already bound keep their colours until they are bound again.
        colorPostion = i;
    }
}

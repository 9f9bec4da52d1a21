/*
 * Lists contacts with a checkbox each, mixing contact rows and letter-heading rows in one list. A
 * row whose type is 1234 shows the avatar and name; any other type shows its name as a letter
 * heading. The checkbox mirrors each entry's isChoose flag, writes changes back into that entry,
 * and then notifies ChooseExchangeListener.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alnelix.fast.R;
import com.alnelix.fast.holder.LinkmanHolder;
import com.alnelix.fast.linkman.LinkManInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LinkmanAdapter extends RecyclerView.Adapter<LinkmanHolder> {
    Context context;
    List<LinkManInfo> list;
    ChooseExchangeListener exchangeListener;
    public LinkmanAdapter(Context context, List<LinkManInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LinkmanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_item_linkman,parent,false);
        return new LinkmanHolder(view);
    }

    @Override
    public void onBindViewHolder(final LinkmanHolder holder, int position) {
        final LinkManInfo linkManInfo = list.get(position);
        // detach the recycled view's old listener so it does not update the previous item
        holder.cb_chooser_linkman.setOnCheckedChangeListener(null);
        // Restores the stored selection; with no listener attached, this neither changes the model
        // nor triggers chooseExchange.
        holder.cb_chooser_linkman.setChecked(linkManInfo.isChoose);
       if(linkManInfo.type == 1234){
           holder.ll_linkman.setVisibility(View.VISIBLE);
           holder.ll_letter.setVisibility(View.GONE);
           ImageLoader.getInstance().displayImage(linkManInfo.iconUrl,holder.civ_info_icon);
           holder.ll_letter.setVisibility(View.GONE);
           holder.tv_linkman_name.setText(linkManInfo.name);
       }else{
           holder.ll_linkman.setVisibility(View.GONE);
           holder.ll_letter.setVisibility(View.VISIBLE);
           holder.tv_letter.setText(linkManInfo.name);
       }

       // Captures this row's entry, so later toggles update the entry bound now and then call
       // chooseExchange. That call receives no arguments, so the receiver must read isChoose from
       // the list itself.
       holder.cb_chooser_linkman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               linkManInfo.isChoose = isChecked;
               if(exchangeListener != null) exchangeListener.chooseExchange();
           }
       });
    }

    public void setExchangeListener(ChooseExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    @Override
    public int getItemCount() {
        // list must not be null.
        return list.size();
    }

    /**
     * Notified after any checkbox change has been written to its entry.
     */
    public interface ChooseExchangeListener {
        void chooseExchange();
    }
}

/*
 * Wraps the uikit list adapter so that every row it returns, whether new or reused, gets the
 * system-message listener attached to its holder.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class DYSystemMessageAdapter extends TAdapter {

    private DYSystemMessageViewHolder.SystemMessageListener systemMessageListener;

    public DYSystemMessageAdapter(Context context, List data, TAdapterDelegate delegate, DYSystemMessageViewHolder.SystemMessageListener listener) {
        super(context, data, delegate);
        systemMessageListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter creates or reuses the row and stores its holder in the view tag, which
        // is read next.
        convertView = super.getView(position, convertView, parent);
        if(systemMessageListener != null){
            // The cast requires the delegate to produce a DYSystemMessageViewHolder for every row,
            // or this throws ClassCastException; the listener is set again on each call so reused
            // rows stay wired.
            DYSystemMessageViewHolder holder = (DYSystemMessageViewHolder) convertView.getTag();
            holder.setListener(systemMessageListener);
        }
        return convertView;
    }
}

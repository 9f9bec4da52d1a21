/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of items whose rows are drawn by the holder classes the delegate names. */
public class TAdapter extends BaseAdapter {

    protected final Context context;
    protected final List items;
    protected final TAdapterDelegate delegate;
    private final List<Class<?>> viewTypes = new ArrayList<>();

    public TAdapter(Context context, List items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> c = delegate.viewHolderAtPosition(position);
        if (!viewTypes.contains(c)) viewTypes.add(c);
        return viewTypes.indexOf(c);
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    /** The row's TViewHolder is kept as the view's tag. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder = convertView == null ? null : (TViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != delegate.viewHolderAtPosition(position)) {
            try {
                holder = delegate.viewHolderAtPosition(position).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context, this, parent);
            convertView.setTag(holder);
        }
        holder.position = position;
        holder.refresh(getItem(position));
        return convertView;
    }
}

package com.tordezo.suzhou.ui.newwork.utils.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import com.alnelix.bizbase.model.ToolsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of a DynamicGridView (columnCount of them a row): its own copy of the items, which a
 * drag reorders.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<ToolsItem> mItems = new ArrayList<>();

    protected BaseDynamicGridAdapter(Context context, List<ToolsItem> items, int columnCount) {
        this.mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<ToolsItem> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ToolsItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(ToolsItem item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void remove(ToolsItem item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Moves the item at from to the place to, shifting the ones between.
     */
    public void reorderItems(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= mItems.size() || to >= mItems.size()) {
            return;
        }
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
    }
}

/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A contact list: what the provider gives, cut into the strategy's groups (each after its heading),
 * each row drawn by the holder class added for its kind.
 */
public abstract class ContactDataAdapter extends BaseAdapter {

    protected final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    private final Map<Integer, Class<? extends AbsContactViewHolder>> holders = new HashMap<>();
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    /** Position of each group's first row, by group key (for the letter index). */
    private final Map<String, Integer> indexes = new HashMap<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    /** Rows put before the contacts (or null). */
    protected abstract List<AbsContactItem> onNonDataItems();

    protected abstract void onPostLoad(boolean empty, String queryText, boolean all);

    protected void onPreReady() {
    }

    /** Whether an item is left out of the list. */
    protected boolean isFiltered(AbsContactItem item) {
        return false;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holderClass) {
        holders.put(itemType, holderClass);
        if (!viewTypes.contains(itemType)) viewTypes.add(itemType);
    }

    /** (Re)loads everything. */
    public boolean load(boolean reload) {
        // The reload flag is ignored here: every call reloads and returns true.
        query(null);
        return true;
    }

    /** Loads what matches the text. */
    public void query(String text) {
        // Provides, groups and sorts on the calling thread, so the list is ready when this
        // returns; the UI kit does this work in a background task and updates the list afterwards.
        onPreReady();
        List<AbsContactItem> data = new ArrayList<>();
        for (AbsContactItem item : dataProvider.provide(new TextQuery(text))) if (!isFiltered(item)) data.add(item);
        TreeMap<String, List<AbsContactItem>> groups = new TreeMap<>(groupStrategy);
        for (AbsContactItem item : data) {
            String group = groupStrategy.belongs(item);
            if (group == null || !groupStrategy.has(group)) continue;
            if (!groups.containsKey(group)) groups.put(group, new ArrayList<AbsContactItem>());
            groups.get(group).add(item);
        }
        items.clear();
        indexes.clear();
        List<AbsContactItem> head = onNonDataItems();
        if (head != null) items.addAll(head);
        for (Map.Entry<String, List<AbsContactItem>> g : groups.entrySet()) {
            indexes.put(g.getKey(), items.size());
            String title = groupStrategy.title(g.getKey());
            if (title != null && !title.isEmpty()) items.add(new LabelItem(title));
            List<AbsContactItem> members = g.getValue();
            Collections.sort(members, (a, b) -> sortKey(a).compareTo(sortKey(b)));
            items.addAll(members);
        }
        notifyDataSetChanged();
        onPostLoad(data.isEmpty(), text, text == null || text.isEmpty());
    }

    private static String sortKey(AbsContactItem item) {
        return item instanceof ContactItem ? PinYin.sortKey(((ContactItem) item).getContact().getDisplayName()) : "";
    }

    public Map<String, Integer> getIndexes() {
        return indexes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, viewTypes.indexOf(items.get(position).getItemType()));
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != com.netease.nim.uikit.business.contact.core.item.ItemTypes.LABEL;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        if (holder == null) {
            try {
                holder = holders.get(item.getItemType()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no view holder for item type " + item.getItemType(), e);
            }
            convertView = holder.create(context, parent);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}

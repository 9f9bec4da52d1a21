/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.ui.liv.LivIndex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A contact list whose rows can be selected; a filter leaves contacts out, a disable filter greys them. */
public abstract class ContactSelectAdapter extends ContactDataAdapter {

    private final Map<String, IContact> selected = new LinkedHashMap<>();
    private ContactItemFilter filter;
    private ContactItemFilter disableFilter;

    public ContactSelectAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        super(context, groupStrategy, dataProvider);
    }

    public void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    public void setDisableFilter(ContactItemFilter disableFilter) {
        this.disableFilter = disableFilter;
    }

    @Override
    protected boolean isFiltered(AbsContactItem item) {
        return filter != null && filter.filter(item);
    }

    public LivIndex createLivIndex(ListView listView, LetterIndexView letterIndexView, TextView letterHit, ImageView letterBg) {
        return new LivIndex(listView, letterIndexView, letterHit, letterBg, getIndexes());
    }

    @Override
    public boolean isEnabled(int position) {
        Object item = getItem(position);
        return item instanceof ContactItem && (disableFilter == null || !disableFilter.filter((ContactItem) item));
    }

    public boolean isSelected(int position) {
        IContact c = contact(position);
        return c != null && selected.containsKey(c.getContactId());
    }

    public void selectItem(int position) {
        IContact c = contact(position);
        if (c != null) selected.put(c.getContactId(), c);
        notifyDataSetChanged();
    }

    public void cancelItem(int position) {
        IContact c = contact(position);
        if (c != null) selected.remove(c.getContactId());
        notifyDataSetChanged();
    }

    public List<IContact> getSelectedContacts() {
        return new ArrayList<>(selected.values());
    }

    private IContact contact(int position) {
        Object item = getItem(position);
        return item instanceof ContactItem ? ((ContactItem) item).getContact() : null;
    }
}

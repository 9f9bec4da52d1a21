/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/** The contacts picked so far, as a row of pictures. */
public class ContactSelectAvatarAdapter extends BaseAdapter {

    private final Context context;
    private final List<IContact> selected = new ArrayList<>();

    public ContactSelectAvatarAdapter(Context context) {
        this.context = context;
    }

    public void addContact(IContact contact) {
        selected.add(contact);
        notifyDataSetChanged();
    }

    public void removeContact(IContact contact) {
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i).getContactId().equals(contact.getContactId())) selected.remove(i);
        }
        notifyDataSetChanged();
    }

    public List<IContact> getSelectedContacts() {
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return selected.size();
    }

    @Override
    public Object getItem(int position) {
        return selected.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.nim_contact_select_avatar, parent, false);
        ((HeadImageView) convertView.findViewById(R.id.nim_contact_head)).loadBuddyAvatar(selected.get(position).getContactId());
        return convertView;
    }
}

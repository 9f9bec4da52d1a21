/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/** A friend, team member or team: its picture and name. */
public class ContactHolder extends AbsContactViewHolder<ContactItem> {

    protected HeadImageView head;
    protected TextView name;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.nim_contact_item, parent, false);
        head = (HeadImageView) v.findViewById(R.id.nim_contact_head);
        name = (TextView) v.findViewById(R.id.nim_contact_name);
        return v;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        if (item.getItemType() == ItemTypes.TEAM) {
            head.setImageResource(R.drawable.nim_avatar_group);
        } else {
            head.loadBuddyAvatar(item.getContact().getContactId());
        }
        name.setText(item.getContact().getDisplayName());
    }
}

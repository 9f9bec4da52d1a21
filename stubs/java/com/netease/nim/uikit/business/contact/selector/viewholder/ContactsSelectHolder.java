/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.selector.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/** A contact row of a picker: picture, name and (when several may be picked) a check box. */
public class ContactsSelectHolder extends ContactHolder {

    private ImageView box;

    protected boolean multi() {
        return false;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.nim_contact_select_item, parent, false);
        head = (HeadImageView) v.findViewById(R.id.nim_contact_head);
        name = (android.widget.TextView) v.findViewById(R.id.nim_contact_name);
        box = (ImageView) v.findViewById(R.id.nim_contact_select_box);
        box.setVisibility(multi() ? View.VISIBLE : View.GONE);
        return v;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        super.refresh(adapter, position, item);
        if (!multi()) return;
        ContactSelectAdapter select = (ContactSelectAdapter) adapter;
        box.setImageResource(!select.isEnabled(position) ? R.drawable.nim_contact_checkbox_checked_grey
                : select.isSelected(position) ? R.drawable.nim_picker_image_selected : R.drawable.nim_contact_checkbox_unchecked);
    }
}

/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/** Draws one kind of contact-list row; made by the adapter from its class. */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    protected Context context;
    protected View view;

    public View create(Context context, ViewGroup parent) {
        this.context = context;
        view = inflate(LayoutInflater.from(context), parent);
        return view;
    }

    public abstract View inflate(LayoutInflater inflater, ViewGroup parent);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}

/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.item;

/** One row of a contact list: a contact or a group label. */
public abstract class AbsContactItem {
    public abstract int getItemType();
}

/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.selector.viewholder;

/** A contact row of a picker of several contacts, with its check box. */
public class ContactsMultiSelectHolder extends ContactsSelectHolder {

    @Override
    protected boolean multi() {
        return true;
    }
}

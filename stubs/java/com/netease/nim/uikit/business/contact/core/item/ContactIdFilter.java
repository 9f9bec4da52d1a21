/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.item;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Filters the contacts with the given ids. */
public class ContactIdFilter implements ContactItemFilter {
    private final Set<String> ids;

    public ContactIdFilter(Collection<String> ids) {
        this.ids = new HashSet<>(ids);
    }

    @Override
    public boolean filter(AbsContactItem item) {
        return item instanceof ContactItem && ids.contains(((ContactItem) item).getContact().getContactId());
    }
}

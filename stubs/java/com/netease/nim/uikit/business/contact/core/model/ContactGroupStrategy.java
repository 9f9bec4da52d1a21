/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.query.PinYin;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/** The groups a contact list is cut into: each with a key, an order and a heading (none when empty). */
public class ContactGroupStrategy implements Comparator<String> {

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    public final void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /** A group per letter A-Z, headed by the letter. */
    public final void addABC(int order) {
        for (char c = 'A'; c <= 'Z'; c++) add(String.valueOf(c), order, String.valueOf(c));
    }

    /**
     * The group of an item, or null to leave it out: a contact goes to the group of its name's leading
     * letter when there is one, else to "?".
     */
    public String belongs(AbsContactItem item) {
        if (!(item instanceof ContactItem)) return null;
        String letter = PinYin.leadingLetter(((ContactItem) item).getContact().getDisplayName());
        if (orders.containsKey(letter)) return letter;
        return orders.containsKey("?") ? "?" : null;
    }

    public boolean has(String group) {
        return orders.containsKey(group);
    }

    public String title(String group) {
        return titles.get(group);
    }

    /** Groups by order, then by key. */
    @Override
    public int compare(String a, String b) {
        int c = Integer.compare(orders.get(a), orders.get(b));
        return c != 0 ? c : a.compareTo(b);
    }
}

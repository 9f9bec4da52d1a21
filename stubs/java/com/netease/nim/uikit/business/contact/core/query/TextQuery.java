/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.query;

/** What a contact list is searched for (null text: everything). */
public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }

    /** Whether a contact's name or id holds the text. */
    public boolean matches(String id, String name) {
        if (text == null || text.isEmpty()) return true;
        String t = text.toLowerCase();
        return (name != null && name.toLowerCase().contains(t)) || (id != null && id.toLowerCase().contains(t));
    }
}

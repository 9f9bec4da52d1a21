/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.model;

/** A friend, team member or team, by id and the name to show. */
public class Contact implements IContact {
    private final String id;
    private final String name;

    public Contact(String id, String name) {
        this.id = id;
        this.name = name == null || name.isEmpty() ? id : name;
    }

    @Override
    public String getContactId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}

/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    /** The account, or the team id. */
    String getContactId();

    String getDisplayName();
}

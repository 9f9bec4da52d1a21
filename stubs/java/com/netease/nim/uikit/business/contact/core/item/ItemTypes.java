/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.item;

/** Kinds of list rows, and the kinds ContactDataProvider is asked for. */
public final class ItemTypes {
    public static final int LABEL = -1;
    public static final int FRIEND = 1;
    public static final int TEAM = 2;
    public static final int TEAM_MEMBER = 3;
    /** Provider kinds: the normal teams or the advanced teams only (rows of kind TEAM). */
    public static final int TEAMS_NORMAL = 131073;
    public static final int TEAMS_ADVANCED = 131074;

    private ItemTypes() {
    }
}

package com.tordezo.suzhou.manager.IM.WY;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens the chat screen of a person or of a team.
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}

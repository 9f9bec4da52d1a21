/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class NimUIKit {

    private static Context context;
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final ContactProvider CONTACT_PROVIDER = new ContactProvider();
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static final TeamChangedObservable TEAM_CHANGED_OBSERVABLE = new TeamChangedObservable();

    private NimUIKit() {
    }

    /** Starts the kit (after NIMClient.init), in Application.onCreate. */
    public static void init(Context context) {
        // Only the application context is kept here, unlike the NetEase UI kit, whose init also
        // sets up its data caches and providers.
        NimUIKit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitComplete() {
        return context != null;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static ContactProvider getContactProvider() {
        return CONTACT_PROVIDER;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return TEAM_CHANGED_OBSERVABLE;
    }

    public static void startP2PSession(Context context, String account) {
        SessionActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        SessionActivity.start(context, teamId, SessionTypeEnum.Team);
    }

    /** Opens the contact picker; the result carries RESULT_DATA (accounts) and RESULT_DATA_NAMES. */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class).putExtra(ContactSelectActivity.EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

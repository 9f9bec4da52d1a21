/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The members of a team, loaded once from the server and then listed from what was loaded. */
public class TeamMemberDataProvider {

    public interface LoadTeamMemberCallback {
        void onResult(boolean success);
    }

    private static final Map<String, List<String>> MEMBERS = new ConcurrentHashMap<>();

    public static void loadTeamMemberDataAsync(final String teamId, final LoadTeamMemberCallback callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                List<String> accounts = new ArrayList<>();
                for (TeamMember m : members) accounts.add(m.getAccount());
                MEMBERS.put(teamId, accounts);
                callback.onResult(true);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false);
            }
        });
    }

    public static List<AbsContactItem> provide(TextQuery query, String teamId) {
        List<String> accounts = MEMBERS.get(teamId);
        if (accounts == null) return new ArrayList<>();
        return ContactDataProvider.accounts(accounts, ItemTypes.TEAM_MEMBER, query);
    }
}

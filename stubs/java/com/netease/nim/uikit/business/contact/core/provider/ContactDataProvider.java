/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.Contact;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/** The contacts of the kinds asked for (ItemTypes): friends, all teams, normal or advanced teams. */
public class ContactDataProvider {

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    public List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == ItemTypes.FRIEND) {
                items.addAll(accounts(NIMClient.getService(FriendService.class).getFriendAccounts(), ItemTypes.FRIEND, query));
            } else if (type == ItemTypes.TEAM || type == ItemTypes.TEAMS_NORMAL || type == ItemTypes.TEAMS_ADVANCED) {
                for (Team t : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    if (type == ItemTypes.TEAMS_NORMAL && t.getType() != TeamTypeEnum.Normal) continue;
                    if (type == ItemTypes.TEAMS_ADVANCED && t.getType() != TeamTypeEnum.Advanced) continue;
                    if (query.matches(t.getId(), t.getName())) items.add(new ContactItem(new Contact(t.getId(), t.getName()), ItemTypes.TEAM));
                }
            }
        }
        return items;
    }

    /** Rows for accounts, named from their profiles (fetched when not known yet). */
    static List<AbsContactItem> accounts(List<String> accounts, int itemType, TextQuery query) {
        UserService users = NIMClient.getService(UserService.class);
        List<String> unknown = new ArrayList<>();
        for (String a : accounts) if (users.getUserInfo(a) == null) unknown.add(a);
        if (!unknown.isEmpty()) users.fetchUserInfoBlock(unknown);
        List<AbsContactItem> items = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo info = users.getUserInfo(a);
            String name = info == null ? a : info.getName();
            if (query.matches(a, name)) items.add(new ContactItem(new Contact(a, name), itemType));
        }
        return items;
    }
}

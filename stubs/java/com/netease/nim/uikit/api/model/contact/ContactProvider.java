/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;

public class ContactProvider {

    public List<String> getUserInfoOfMyFriends() {
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    public int getMyFriendsCount() {
        return getUserInfoOfMyFriends().size();
    }
}

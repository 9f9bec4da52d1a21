/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.friend;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The friends of the account logged in, kept by the server. */
public class FriendService {

    /** Adds a friend at once, or sends the other side a request (a system message) to agree to. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        Map<String, Object> body = new HashMap<>();
        body.put("accid", data.getAccount());
        body.put("verifyType", data.getVerifyType().name());
        body.put("msg", data.getMsg());
        return Im.async("friend/add", body, null);
    }

    /** Answers a friend request from account. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        Map<String, Object> body = new HashMap<>();
        body.put("accid", account);
        body.put("agree", agree);
        return Im.async("friend/ack", body, null);
    }

    public List<String> getFriendAccounts() {
        JsonElement data = Im.block("friend/list", null);
        if (data == null) return new ArrayList<>();
        return Im.GSON.fromJson(data, new TypeToken<List<String>>() { }.getType());
    }

    public boolean isMyFriend(String account) {
        return getFriendAccounts().contains(account);
    }
}

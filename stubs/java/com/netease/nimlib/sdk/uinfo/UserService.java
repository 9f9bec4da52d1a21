/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.uinfo;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Profiles of IM accounts: fetched from the server and kept here (getUserInfo answers from what was kept). */
public class UserService {

    private final Map<String, NimUserInfo> cache = new ConcurrentHashMap<>();

    /** The kept profile, or null when it was not fetched yet. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : cache.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return Im.async("user/get", Collections.singletonMap("accids", accounts), this::keep);
    }

    /** Fetches on the calling thread's behalf and waits. */
    public List<NimUserInfo> fetchUserInfoBlock(List<String> accounts) {
        JsonElement data = Im.block("user/get", Collections.singletonMap("accids", accounts));
        return data == null ? Collections.<NimUserInfo>emptyList() : keep(data);
    }

    /** Changes fields of the profile of the account logged in. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        Map<String, Object> body = new HashMap<>();
        for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) body.put(e.getKey().key(), e.getValue());
        return Im.async("user/update", body, data -> {
            keep(data);
            return null;
        });
    }

    private List<NimUserInfo> keep(JsonElement data) {
        List<NimUserInfo> list = Im.GSON.fromJson(data, new TypeToken<List<NimUserInfo>>() { }.getType());
        for (NimUserInfo u : list) cache.put(u.getAccount(), u);
        return list;
    }
}

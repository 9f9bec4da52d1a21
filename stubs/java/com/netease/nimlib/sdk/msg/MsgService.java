/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Messages and recent sessions of the account logged in, kept by the server. */
public class MsgService {

    private static volatile MsgAttachmentParser parser;

    public static MsgAttachmentParser attachmentParser() {
        return parser;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    /**
     * The resend flag is ignored in this stub, which sends the same way either way; in the SDK,
     * true marks a retry of a message that failed to send.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return Im.async("msg/send", message, data -> {
            Im.emit(Im.RECENT, recent(Im.call("recent/list", null)));
            return null;
        });
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return Im.async("recent/list", null, MsgService::recent);
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return recent(Im.block("recent/list", null));
    }

    /** The last messages of one session, oldest first. */
    public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType, int limit) {
        Map<String, Object> body = session(sessionId, sessionType);
        body.put("limit", limit);
        JsonElement data = Im.block("msg/history", body);
        if (data == null) return new ArrayList<>();
        return Im.GSON.fromJson(data, new TypeToken<List<IMMessage>>() { }.getType());
    }

    public int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact c : queryRecentContactsBlock()) n += c.getUnreadCount();
        return n;
    }

    /** Marks a session read. */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Im.async("recent/clear", session(account, sessionType), data -> {
            Im.emit(Im.RECENT, recent(Im.call("recent/list", null)));
            return null;
        });
    }

    private static Map<String, Object> session(String sessionId, SessionTypeEnum sessionType) {
        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", sessionId);
        body.put("sessionType", sessionType.name());
        return body;
    }

    private static List<RecentContact> recent(JsonElement data) {
        if (data == null) return new ArrayList<>();
        return Im.GSON.fromJson(data, new TypeToken<List<RecentContact>>() { }.getType());
    }
}

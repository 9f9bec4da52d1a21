/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The system messages (friend requests and answers) of the account logged in, newest first. */
public class SystemMessageService {

    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        Map<String, Object> body = new HashMap<>();
        body.put("offset", offset);
        body.put("limit", limit);
        JsonElement data = Im.block("sysmsg/list", body);
        if (data == null) return new ArrayList<>();
        return Im.GSON.fromJson(data, new TypeToken<List<SystemMessage>>() { }.getType());
    }

    public int querySystemMessageUnreadCountBlock() {
        JsonElement data = Im.block("sysmsg/unread", null);
        return data == null ? 0 : data.getAsInt();
    }

    public void resetSystemMessageUnreadCount() {
        Im.async("sysmsg/reset", null, data -> {
            Im.emit(Im.SYSTEM_UNREAD, 0);
            return null;
        });
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        Map<String, Object> body = new HashMap<>();
        body.put("messageId", messageId);
        body.put("status", status.name());
        Im.async("sysmsg/status", body, null);
    }
}

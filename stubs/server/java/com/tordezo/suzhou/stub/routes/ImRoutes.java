/*
 * Part of the stub server (stand-in for NetEase's IM servers, which the IM SDK stand-in in
 * stubs/java/com/netease/nimlib calls): IM accounts and their tokens, friends and friend requests, teams
 * and their members, messages, recent sessions and unread counts, kept under the seed key "im".
 * Every call is a JSON POST to /im/<name> from the account in the X-Im-Account / X-Im-Token headers
 * (login excepted), answered {"code":200,"data":...} or {"code":<failure>,"msg":...}. A login ends the
 * account's login on any other device (X-Im-Device): that device's calls are answered 417.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.Store;
import com.tordezo.suzhou.stub.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ImRoutes {

    private final Store store;

    private ImRoutes(Store store) {
        this.store = store;
    }

    /** A call that is refused, with its code. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A call of an account that logged in. */
    private interface Call {
        Object handle(Req req, JsonObject me) throws Exception;
    }

    public static void register(StubServer s) {
        new ImRoutes(s.store).routes(s);
    }

    private void routes(StubServer s) {
        s.on("POST", "/im/login", req -> {
            JsonObject user = Json.find(users(), "accid", req.param("accid", ""));
            if (user == null || !Json.str(user, "token").equals(req.param("token", ""))) {
                return Json.obj("code", 302, "msg", "wrong account or token");
            }
            user.addProperty("device", device(req));
            return ok(Json.obj("accid", Json.str(user, "accid")));
        });
        on(s, "user/get", (req, me) -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : req.json().getAsJsonArray("accids")) {
                JsonObject u = Json.find(users(), "accid", a.getAsString());
                if (u != null) out.add(profile(u));
            }
            return out;
        });
        on(s, "user/update", (req, me) -> {
            for (String key : new String[] {"name", "avatar", "extension"}) {
                if (req.json().has(key)) me.addProperty(key, req.param(key, ""));
            }
            return Json.arr(profile(me));
        });
        on(s, "friend/list", (req, me) -> {
            JsonArray out = new JsonArray();
            for (String f : friends(Json.str(me, "accid"))) out.add(f);
            return out;
        });
        on(s, "friend/add", (req, me) -> {
            String accid = Json.str(me, "accid");
            JsonObject other = user(req.param("accid", ""));
            if (accid.equals(Json.str(other, "accid"))) throw new Refused(414, "cannot add oneself");
            if (friends(accid).contains(Json.str(other, "accid"))) return null;
            if ("DIRECT_ADD".equals(req.param("verifyType"))) {
                befriend(accid, Json.str(other, "accid"));
                systemMessage(Json.str(other, "accid"), accid, "RECV_ADD_FRIEND_DIRECT", req.param("msg", ""), "passed");
            } else {
                systemMessage(Json.str(other, "accid"), accid, "RECV_ADD_FRIEND_VERIFY_REQUEST", req.param("msg", ""), "init");
            }
            return null;
        });
        on(s, "friend/ack", (req, me) -> {
            String accid = Json.str(me, "accid");
            String from = Json.str(user(req.param("accid", "")), "accid");
            boolean asked = false;
            for (JsonObject m : mine(accid)) {
                asked |= from.equals(Json.str(m, "fromAccount"))
                        && "RECV_ADD_FRIEND_VERIFY_REQUEST".equals(Json.str(m.getAsJsonObject("attach"), "event"));
            }
            if (!asked) throw new Refused(404, "no friend request from " + from);
            boolean agree = Boolean.parseBoolean(req.param("agree", "false"));
            if (agree) befriend(accid, from);
            systemMessage(from, accid, agree ? "RECV_AGREE_ADD_FRIEND" : "RECV_REJECT_ADD_FRIEND", "", "passed");
            return null;
        });
        on(s, "sysmsg/list", (req, me) -> {
            List<JsonObject> list = mine(Json.str(me, "accid"));
            JsonArray out = new JsonArray();
            int from = Math.max(0, req.intParam("offset", 0));
            for (int i = from; i < Math.min(list.size(), from + req.intParam("limit", 10)); i++) out.add(list.get(i));
            return out;
        });
        on(s, "sysmsg/unread", (req, me) -> sysUnread(Json.str(me, "accid")));
        on(s, "sysmsg/reset", (req, me) -> {
            for (JsonObject m : mine(Json.str(me, "accid"))) m.addProperty("unread", false);
            return null;
        });
        on(s, "sysmsg/status", (req, me) -> {
            JsonObject m = Json.find(store.list("im.sysmsgs"), "messageId", req.param("messageId", ""));
            if (m == null || !Json.str(m, "to").equals(Json.str(me, "accid"))) throw new Refused(404, "no such system message");
            m.addProperty("status", req.param("status", "init"));
            return null;
        });
        on(s, "team/create", (req, me) -> {
            Set<String> members = new LinkedHashSet<>();
            members.add(Json.str(me, "accid"));
            if (req.json().has("members")) {
                for (JsonElement a : req.json().getAsJsonArray("members")) members.add(Json.str(user(a.getAsString()), "accid"));
            }
            JsonObject team = Json.obj("id", store.newId(), "name", req.param("name", ""), "type", req.param("type", "Advanced"),
                    "creator", Json.str(me, "accid"), "introduce", req.param("introduce", ""), "members", new ArrayList<>(members),
                    "createTime", System.currentTimeMillis());
            store.list("im.teams").add(team);
            return Json.obj("team", teamView(team, Json.str(me, "accid")));
        });
        on(s, "team/list", (req, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : myTeams(Json.str(me, "accid"))) out.add(teamView(t, Json.str(me, "accid")));
            return out;
        });
        on(s, "team/get", (req, me) -> {
            JsonObject t = Json.find(store.list("im.teams"), "id", req.param("tid", ""));
            return t == null ? JsonNull.INSTANCE : teamView(t, Json.str(me, "accid"));
        });
        on(s, "team/members", (req, me) -> {
            JsonObject t = Json.find(store.list("im.teams"), "id", req.param("tid", ""));
            if (t == null) throw new Refused(803, "no such team");
            JsonArray out = new JsonArray();
            for (JsonElement a : t.getAsJsonArray("members")) out.add(Json.obj("tid", Json.str(t, "id"), "account", a.getAsString()));
            return out;
        });
        on(s, "msg/send", (req, me) -> {
            String accid = Json.str(me, "accid");
            String type = req.param("sessionType", "P2P");
            String to = req.param("sessionId", "");
            if ("Team".equals(type)) {
                JsonObject t = Json.find(store.list("im.teams"), "id", to);
                if (t == null || !members(t).contains(accid)) throw new Refused(803, "not a member of team " + to);
            } else {
                to = Json.str(user(to), "accid");
            }
            long seq = seq();
            store.list("im.messages").add(Json.obj("seq", seq, "uuid", req.param("uuid", UUID.randomUUID().toString()),
                    "from", accid, "to", to, "sessionType", type, "msgType", req.param("msgType", "text"),
                    "content", req.param("content", ""), "attach", req.json().get("attach"), "time", System.currentTimeMillis()));
            reads(accid).addProperty(type + ":" + to, seq);
            return null;
        });
        on(s, "msg/history", (req, me) -> {
            String key = req.param("sessionType", "P2P") + ":" + req.param("sessionId", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messagesOf(Json.str(me, "accid"))) if (sessionKey(m, Json.str(me, "accid")).equals(key)) list.add(m);
            int limit = req.intParam("limit", 100);
            JsonArray out = new JsonArray();
            for (JsonObject m : list.subList(Math.max(0, list.size() - limit), list.size())) out.add(messageView(m, Json.str(me, "accid")));
            return out;
        });
        on(s, "recent/list", (req, me) -> recent(Json.str(me, "accid")));
        on(s, "recent/clear", (req, me) -> {
            String accid = Json.str(me, "accid");
            String key = req.param("sessionType", "P2P") + ":" + req.param("sessionId", "");
            long last = 0;
            for (JsonObject m : messagesOf(accid)) if (sessionKey(m, accid).equals(key)) last = m.get("seq").getAsLong();
            reads(accid).addProperty(key, last);
            return null;
        });
        on(s, "sync", (req, me) -> {
            String accid = Json.str(me, "accid");
            long since = Long.parseLong(req.param("since", "-1"));
            long seq = 0;
            JsonArray sysmsgs = new JsonArray();
            JsonArray messages = new JsonArray();
            for (JsonObject m : mine(accid)) {
                seq = Math.max(seq, m.get("seq").getAsLong());
                if (m.get("seq").getAsLong() > since) sysmsgs.add(m);
            }
            for (JsonObject m : messagesOf(accid)) {
                seq = Math.max(seq, m.get("seq").getAsLong());
                if (m.get("seq").getAsLong() > since && !Json.str(m, "from").equals(accid)) messages.add(messageView(m, accid));
            }
            return Json.obj("seq", seq, "sysmsgs", sysmsgs, "messages", messages, "sysUnread", sysUnread(accid));
        });
        on(s, "push/enable", (req, me) -> {
            me.addProperty("push", Boolean.parseBoolean(req.param("enable", "true")));
            return null;
        });
    }

    /**
     * The IM account of an app user (by the user's id), made with a fresh token when the user has none
     * yet: the app's login and user answers hand its accid and token on.
     */
    public static JsonObject account(Store store, String userId, String name) {
        JsonObject u = Json.find(store.list("im.users"), "userId", userId);
        if (u == null) {
            u = Json.obj("accid", "im" + userId, "token", UUID.randomUUID().toString(), "userId", userId, "name", name,
                    "avatar", "", "extension", "");
            store.list("im.users").add(u);
        }
        return u;
    }

    private void on(StubServer s, String name, Call call) {
        s.on("POST", "/im/" + name, req -> {
            JsonObject me = Json.find(users(), "accid", req.header("X-Im-Account") == null ? "" : req.header("X-Im-Account"));
            if (me == null || !Json.str(me, "token").equals(req.header("X-Im-Token"))) {
                return Json.obj("code", 302, "msg", "not logged in");
            }
            if (me.has("device") && !Json.str(me, "device").equals(device(req))) {
                return Json.obj("code", 417, "msg", "logged in on another device");
            }
            try {
                Object data = call.handle(req, me);
                return ok(data);
            } catch (Refused e) {
                return Json.obj("code", e.code, "msg", e.getMessage());
            }
        });
    }

    private static String device(Req req) {
        return req.header("X-Im-Device") == null ? "" : req.header("X-Im-Device");
    }

    private JsonObject ok(Object data) {
        return Json.obj("code", 200, "data", data);
    }

    private JsonArray users() {
        return store.list("im.users");
    }

    private JsonObject user(String accid) {
        JsonObject u = Json.find(users(), "accid", accid);
        if (u == null) throw new Refused(404, "no such account: " + accid);
        return u;
    }

    private JsonObject profile(JsonObject u) {
        return Json.obj("account", Json.str(u, "accid"), "name", Json.str(u, "name"), "avatar", Json.str(u, "avatar"),
                "extension", Json.str(u, "extension"));
    }

    private long seq() {
        return Long.parseLong(store.newId());
    }

    private List<String> friends(String accid) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : Json.filter(store.list("im.friends"), f -> Json.str(f, "accid").equals(accid))) {
            out.add(Json.str(f, "friend"));
        }
        return out;
    }

    private void befriend(String a, String b) {
        if (!friends(a).contains(b)) store.list("im.friends").add(Json.obj("accid", a, "friend", b));
        if (!friends(b).contains(a)) store.list("im.friends").add(Json.obj("accid", b, "friend", a));
    }

    private void systemMessage(String to, String from, String event, String msg, String status) {
        long seq = seq();
        store.list("im.sysmsgs").add(Json.obj("messageId", seq, "seq", seq, "to", to, "type", "AddFriend",
                "fromAccount", from, "targetId", to, "content", msg, "time", System.currentTimeMillis(), "status", status,
                "unread", true, "attach", Json.obj("account", from, "event", event, "msg", msg)));
    }

    /** The system messages of an account, newest first. */
    private List<JsonObject> mine(String accid) {
        List<JsonObject> list = Json.filter(store.list("im.sysmsgs"), m -> Json.str(m, "to").equals(accid));
        list.sort(Comparator.comparingLong((JsonObject m) -> m.get("seq").getAsLong()).reversed());
        return list;
    }

    private int sysUnread(String accid) {
        int n = 0;
        for (JsonObject m : mine(accid)) if (m.get("unread").getAsBoolean()) n++;
        return n;
    }

    private List<String> members(JsonObject team) {
        List<String> out = new ArrayList<>();
        for (JsonElement a : team.getAsJsonArray("members")) out.add(a.getAsString());
        return out;
    }

    private List<JsonObject> myTeams(String accid) {
        return Json.filter(store.list("im.teams"), t -> members(t).contains(accid));
    }

    private JsonObject teamView(JsonObject t, String accid) {
        return Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"), "type", Json.str(t, "type"),
                "creator", Json.str(t, "creator"), "introduce", Json.str(t, "introduce"), "memberCount", members(t).size(),
                "myTeam", members(t).contains(accid), "createTime", t.get("createTime"));
    }

    /** The messages an account sent or can read (P2P to it, or to its teams), oldest first. */
    private List<JsonObject> messagesOf(String accid) {
        Set<String> teams = new LinkedHashSet<>();
        for (JsonObject t : myTeams(accid)) teams.add(Json.str(t, "id"));
        return Json.filter(store.list("im.messages"), m -> "Team".equals(Json.str(m, "sessionType"))
                ? teams.contains(Json.str(m, "to"))
                : Json.str(m, "from").equals(accid) || Json.str(m, "to").equals(accid));
    }

    /** "P2P:<the other account>" or "Team:<team id>". */
    private String sessionKey(JsonObject m, String accid) {
        String type = Json.str(m, "sessionType");
        if ("Team".equals(type)) return type + ":" + Json.str(m, "to");
        return type + ":" + (Json.str(m, "from").equals(accid) ? Json.str(m, "to") : Json.str(m, "from"));
    }

    private JsonObject messageView(JsonObject m, String accid) {
        String key = sessionKey(m, accid);
        return Json.obj("uuid", Json.str(m, "uuid"), "sessionId", key.substring(key.indexOf(':') + 1),
                "sessionType", Json.str(m, "sessionType"), "msgType", Json.str(m, "msgType"), "content", Json.str(m, "content"),
                "fromAccount", Json.str(m, "from"), "time", m.get("time"), "attach", m.get("attach"));
    }

    private JsonObject reads(String accid) {
        return store.obj("im.reads." + accid);
    }

    /** One entry per session: its last message and how many messages from others came after the read mark. */
    private JsonArray recent(String accid) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        JsonObject marks = reads(accid);
        for (JsonObject m : messagesOf(accid)) {
            String key = sessionKey(m, accid);
            last.put(key, m);
            long mark = marks.has(key) ? marks.get(key).getAsLong() : 0;
            int n = unread.containsKey(key) ? unread.get(key) : 0;
            if (!Json.str(m, "from").equals(accid) && m.get("seq").getAsLong() > mark) n++;
            unread.put(key, n);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : last.entrySet()) {
            JsonObject v = messageView(e.getValue(), accid);
            list.add(Json.obj("contactId", Json.str(v, "sessionId"), "sessionType", Json.str(v, "sessionType"),
                    "fromAccount", Json.str(v, "fromAccount"), "msgType", Json.str(v, "msgType"), "content", Json.str(v, "content"),
                    "time", v.get("time"), "unreadCount", unread.get(e.getKey()), "attach", v.get("attach"),
                    "seq", e.getValue().get("seq")));
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("seq").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }
}

/*
 * Part of the stub server (stand-in for the app's own servers): the main app's feature services.
 * - community/... (community manager, server root): posts of the app users with praise, comments,
 *   reports, publishing and deleting; community/feedback keeps the feedback sent;
 * - ducp_dco/... (community manager): creating, assigning, describing and deleting missions, their
 *   logs and the mission notifications of the executor and the creator. The mission list and
 *   missionComplete are Topic2Routes' (the same "topic2.missions"); a mission of the main app has
 *   the app user ids (ids of "main.users") in creatorId/executorId;
 * - message/query, message/markread: the notifications of a user (the app's default server);
 * - hotspot/clue/...: the clue library of the discovery tab (the app list's Clue entry, a token of
 *   HotspotRoutes' "hotspot.tokens");
 * - 109-35: the ShowAPI news channels (the ShowApi stand-in posts here);
 * - mediareview/audit/...: media download requests to review, their sensitive faces.
 * State: seed.json "features" (posts, messages, clues, news, audits, faces), "main.users" for names.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.Store;
import com.tordezo.suzhou.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FeaturesRoutes {
    private static final int PAGE = 20;
    private final Store st;

    private FeaturesRoutes(Store st) {
        this.st = st;
    }

    public static void register(StubServer s) {
        FeaturesRoutes r = new FeaturesRoutes(s.store);
        s.on("POST", "/community/list", r::communityList);
        s.on("POST", "/community/info", r::communityInfo);
        s.on("POST", "/community/commentList", r::commentList);
        s.on("POST", "/community/praise", r::praise);
        s.on("POST", "/community/comment", r::comment);
        s.on("POST", "/community/publish", r::publish);
        s.on("POST", "/community/delete", r::delete);
        s.on("POST", "/community/report", r::report);
        s.on("POST", "/community/feedback", r::feedback);
        s.on("POST", "/ducp_dco/updateMission", r::updateMission);
        s.on("POST", "/ducp_dco/sendMission", r::sendMission);
        s.on("POST", "/ducp_dco/missionInfo", r::missionInfo);
        s.on("POST", "/ducp_dco/missionLog", r::missionLog);
        s.on("POST", "/ducp_dco/deleteMission", r::deleteMission);
        s.on("POST", "/ducp_dco/getMissionBaseInfo", r::missionBaseInfo);
        s.on("POST", "/ducp_dco/getMissionNotification", r::missionNotification);
        s.on("POST", "/message/query", r::queryMessages);
        s.on("POST", "/message/markread", r::markRead);
        s.on("GET", "/hotspot/clue/mediaTypes", req -> r.clue(req, () -> r.mediaTypes()));
        s.on("POST", "/hotspot/clue/search", req -> r.clue(req, () -> r.clueSearch(req)));
        s.on("GET", "/hotspot/clue/detail/*", req -> r.clue(req, () -> r.clueDetail(req)));
        s.on("POST", "/109-35", r::showApiNews);
        s.on("POST", "/mediareview/audit/list", r::auditList);
        s.on("POST", "/mediareview/audit/do", r::doAudit);
        s.on("GET", "/mediareview/audit/faceInfo", r::faceInfo);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private JsonObject user(String id) {
        JsonObject u = Json.find(st.list("main.users"), "id", id);
        return u == null ? new JsonObject() : u;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Items older than markTime (all for an empty one), newest first, one page. */
    private static List<JsonObject> olderThan(List<JsonObject> all, String key, String markTime, int num) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all) if (markTime.isEmpty() || Json.str(o, key).compareTo(markTime) < 0) hits.add(o);
        hits.sort((a, b) -> Json.str(b, key).compareTo(Json.str(a, key)));
        return hits.subList(0, Math.min(hits.size(), num));
    }

    // ---- community

    private JsonArray posts() {
        return st.list("features.posts");
    }

    private JsonObject comment(JsonObject c) {
        JsonObject u = user(Json.str(c, "userId"));
        return Json.obj("userId", c.get("userId"), "name", u.get("name"), "headImg", u.get("picture"),
                "selfDefinedOrgName", u.get("selfDefinedOrgName"), "position", u.get("title"),
                "content", c.get("content"), "time", c.get("time"));
    }

    /** A post as the app reads it, seen by the user `me`. */
    private JsonObject post(JsonObject p, String me) {
        JsonObject u = user(Json.str(p, "userId"));
        JsonArray praisers = arr(p, "praisers");
        JsonArray comments = arr(p, "comments");
        JsonArray latest = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && latest.size() < 2; i--) latest.add(comment(comments.get(i).getAsJsonObject()));
        return Json.obj("id", p.get("id"), "userId", p.get("userId"), "name", u.get("name"), "headImg", u.get("picture"),
                "selfDefinedOrgName", u.get("selfDefinedOrgName"), "position", u.get("title"), "content", p.get("content"),
                "videoUrl", p.get("videoUrl"), "time", p.get("time"), "praiseNum", praisers.size(),
                "isPraise", has(praisers, me) ? 1 : 0, "discussNum", comments.size(), "shareNum", 0,
                "discussList", latest, "imageList", arr(p, "imageList"));
    }

    /** type 0: every post; type 1: the user's own. */
    private Object communityList(Req req) {
        String me = req.param("userId", "");
        int type = req.intParam("type", 0);
        List<JsonObject> mine = Json.filter(posts(), p -> type != 1 || me.equals(Json.str(p, "userId")));
        List<JsonObject> page = olderThan(mine, "time", req.param("markTime", ""), req.intParam("num", PAGE));
        JsonArray list = new JsonArray();
        for (JsonObject p : page) list.add(post(p, me));
        String mark = page.isEmpty() ? req.param("markTime", "") : Json.str(page.get(page.size() - 1), "time");
        return Json.obj("code", 0, "markTime", mark, "list", list);
    }

    private Object communityInfo(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        if (p == null) return Json.obj("code", -1);
        JsonObject out = post(p, req.param("userId", ""));
        out.addProperty("code", 0);
        return out;
    }

    private Object commentList(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        if (p == null) return Json.obj("code", -1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : arr(p, "comments")) all.add(c.getAsJsonObject());
        List<JsonObject> page = olderThan(all, "time", req.param("markTime", ""), PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject c : page) list.add(comment(c));
        String mark = page.isEmpty() ? req.param("markTime", "") : Json.str(page.get(page.size() - 1), "time");
        return Json.obj("code", 0, "markTime", mark, "discussList", list);
    }

    /** type 0 praises, 1 takes the praise back. */
    private Object praise(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        if (p == null) return Json.obj("code", -1);
        String me = req.param("userId", "");
        JsonArray praisers = arr(p, "praisers");
        if (req.intParam("type", 0) == 0) {
            if (!has(praisers, me)) praisers.add(me);
        } else {
            for (int i = praisers.size() - 1; i >= 0; i--) if (praisers.get(i).getAsString().equals(me)) praisers.remove(i);
        }
        return Json.obj("code", 0, "praiseNum", praisers.size());
    }

    private Object comment(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        String content = req.param("content", "").trim();
        if (p == null || content.isEmpty()) return Json.obj("code", -1);
        JsonArray comments = arr(p, "comments");
        comments.add(Json.obj("userId", req.param("userId", ""), "content", content, "time", now()));
        return Json.obj("code", 0, "discussNum", comments.size());
    }

    private Object publish(Req req) {
        String content = req.param("content", "").trim();
        JsonArray images = new JsonArray();
        String list = req.param("imageList", "[]");
        JsonElement parsed = new JsonParser().parse(list.isEmpty() ? "[]" : list);
        if (parsed.isJsonArray()) images = parsed.getAsJsonArray();
        if (content.isEmpty() && images.size() == 0) return Json.obj("code", -1);
        String id = "p" + st.newId();
        posts().add(Json.obj("id", id, "userId", req.param("userId", ""), "content", content,
                "videoUrl", req.param("videoUrl", ""), "time", now(), "imageList", images,
                "praisers", new JsonArray(), "comments", new JsonArray(), "reports", new JsonArray()));
        return Json.obj("code", 0, "id", id);
    }

    /** Only the author deletes a post. */
    private Object delete(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        if (p == null || !Json.str(p, "userId").equals(req.param("userId", ""))) return Json.obj("code", -1);
        Json.remove(posts(), "id", Json.str(p, "id"));
        return Json.obj("code", 0);
    }

    /** A user reports a post once (code -2 the second time). */
    private Object report(Req req) {
        JsonObject p = Json.find(posts(), "id", req.param("id", ""));
        if (p == null) return Json.obj("code", -1);
        JsonArray reports = arr(p, "reports");
        String me = req.param("userId", "");
        if (Json.find(reports, "userId", me) != null) return Json.obj("code", -2);
        reports.add(Json.obj("userId", me, "type", req.intParam("type", 0), "content", req.param("content", "")));
        return Json.obj("code", 0);
    }

    private Object feedback(Req req) {
        if (req.param("content", "").trim().isEmpty()) return Json.obj("code", -1);
        st.list("features.feedback").add(req.json());
        return Json.obj("code", 0);
    }

    // ---- missions (status 0 under way, 1 done)

    private JsonArray missions() {
        return st.list("topic2.missions");
    }

    private void log(String missionId, String operatorId, int type, String executorName) {
        st.list("features.missionLogs").add(Json.obj("missionId", missionId, "time", now(),
                "name", user(operatorId).get("name"), "type", type, "operatorName", executorName));
    }

    private void notice(String userId, String missionId, String content) {
        st.list("features.missionNotices").add(Json.obj("userId", userId, "missionId", missionId,
                "content", content, "time", now()));
    }

    /** An empty missionId creates a mission (code 0 and its id); else its creator changes it. */
    private Object updateMission(Req req) {
        JsonObject q = req.json();
        String me = req.param("userId", "");
        String name = req.param("missionName", "").trim();
        if (name.isEmpty()) return Json.obj("code", -1, "msg", "任务标题不能为空");
        String id = req.param("missionId", "");
        JsonObject m;
        if (id.isEmpty()) {
            id = "m" + st.newId();
            m = Json.obj("missionId", id, "creatorId", me, "executorId", "", "executor", "", "status", 0, "picture", "");
            missions().add(m);
            log(id, me, 0, "");
        } else {
            m = Json.find(missions(), "missionId", id);
            if (m == null || !me.equals(Json.str(m, "creatorId"))) return Json.obj("code", -1, "msg", "无权修改");
            log(id, me, 4, "");
        }
        m.addProperty("missionName", name);
        m.addProperty("content", req.param("content", ""));
        if (!req.param("time", "").isEmpty()) m.addProperty("time", req.param("time", ""));
        m.addProperty("otherType", req.intParam("otherType", 0));
        if (q.has("otherParam") && q.get("otherParam").isJsonObject()) {
            m.add("otherParam", q.get("otherParam"));
            m.addProperty("topicId", Json.str(q.getAsJsonObject("otherParam"), "topicId"));
        }
        return Json.obj("code", 0, "missionId", id);
    }

    /** The creator hands the mission to an executor, who is told. */
    private Object sendMission(Req req) {
        JsonObject m = Json.find(missions(), "missionId", req.param("missionId", ""));
        String me = req.param("userId", "");
        String executorId = req.param("executorId", "");
        JsonObject executor = Json.find(st.list("main.users"), "id", executorId);
        if (m == null || executor == null || !me.equals(Json.str(m, "creatorId"))) return Json.obj("code", -1);
        m.addProperty("executorId", executorId);
        m.addProperty("executor", Json.str(executor, "name"));
        m.addProperty("picture", Json.str(executor, "picture"));
        log(Json.str(m, "missionId"), me, 1, Json.str(executor, "name"));
        notice(executorId, Json.str(m, "missionId"), Json.str(user(me), "name") + " 指派给你任务：" + Json.str(m, "missionName"));
        return Json.obj("code", 0);
    }

    private Object missionInfo(Req req) {
        JsonObject m = Json.find(missions(), "missionId", req.param("missionId", ""));
        if (m == null) return Json.obj("code", -1);
        JsonObject out = m.deepCopy();
        out.addProperty("code", 0);
        return out;
    }

    private Object missionLog(Req req) {
        String id = req.param("missionId", "");
        List<JsonObject> all = Json.filter(st.list("features.missionLogs"), l -> id.equals(Json.str(l, "missionId")));
        List<JsonObject> page = olderThan(all, "time", req.param("markTime", ""), req.intParam("num", PAGE));
        JsonArray list = new JsonArray();
        for (JsonObject l : page) list.add(l);
        return Json.obj("code", 0, "totalCount", all.size(), "markTime", page.isEmpty() ? "" : Json.str(page.get(page.size() - 1), "time"),
                "logList", list);
    }

    /** Only the creator deletes a mission. */
    private Object deleteMission(Req req) {
        JsonObject m = Json.find(missions(), "missionId", req.param("missionId", ""));
        if (m == null || !req.param("userId", "").equals(Json.str(m, "creatorId"))) return Json.obj("code", -1);
        Json.remove(missions(), "missionId", Json.str(m, "missionId"));
        return Json.obj("code", 0);
    }

    /** Counts: myMission (created), doMission (to do, under way), onMission (done, executed). */
    private Object missionBaseInfo(Req req) {
        String me = req.param("userId", "");
        int created = 0, doing = 0, done = 0;
        for (JsonElement e : missions()) {
            JsonObject m = e.getAsJsonObject();
            if (me.equals(Json.str(m, "creatorId"))) created++;
            if (me.equals(Json.str(m, "executorId"))) {
                if (m.get("status").getAsInt() == 0) doing++; else done++;
            }
        }
        return Json.obj("code", 0, "myMission", created, "doMission", doing, "onMission", done);
    }

    private Object missionNotification(Req req) {
        String me = req.param("userId", "");
        List<JsonObject> all = Json.filter(st.list("features.missionNotices"), n -> me.equals(Json.str(n, "userId")));
        List<JsonObject> page = olderThan(all, "time", req.param("markTime", ""), req.intParam("num", PAGE));
        JsonArray list = new JsonArray();
        for (JsonObject n : page) list.add(n);
        return Json.obj("code", 0, "totalCount", all.size(), "markTime", page.isEmpty() ? "" : Json.str(page.get(page.size() - 1), "time"),
                "list", list);
    }

    // ---- notifications

    private Object queryMessages(Req req) {
        String me = req.param("userId", "");
        int flag = req.intParam("readFlag", 0);
        List<JsonObject> all = Json.filter(st.list("features.messages"),
                m -> me.equals(Json.str(m, "userId")) && m.get("readFlag").getAsInt() == flag);
        all.sort((a, b) -> Json.str(b, "createdTime").compareTo(Json.str(a, "createdTime")));
        int start = Math.max(0, req.intParam("start", 0));
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && list.size() < req.intParam("limit", PAGE); i++) list.add(all.get(i));
        return Json.obj("messageList", list).toString();
    }

    private Object markRead(Req req) {
        String me = req.param("userId", "");
        int n = 0;
        JsonObject q = req.json();
        JsonArray ids = q.has("ids") && q.get("ids").isJsonArray() ? q.getAsJsonArray("ids") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject m = Json.find(st.list("features.messages"), "id", id.getAsString());
            if (m != null && me.equals(Json.str(m, "userId"))) {
                m.addProperty("readFlag", 1);
                n++;
            }
        }
        return Json.obj("code", 0, "count", n).toString();
    }

    // ---- clue library (token of the hotspot server)

    private Object clue(Req req, java.util.function.Supplier<Object> answer) {
        String token = req.header("Authorization");
        for (JsonElement t : st.list("hotspot.tokens")) {
            if (t.getAsString().equals(token)) return answer.get();
        }
        return StubServer.json(401, Json.obj("success", false, "error", "invalid_token"));
    }

    private Object mediaTypes() {
        return Json.obj("success", true, "resultList", st.list("features.mediaTypes"));
    }

    /** The clues of a media type, newest first, start/limit. */
    private Object clueSearch(Req req) {
        int type = req.intParam("mediaType", -1);
        List<JsonObject> all = Json.filter(st.list("features.clues"), c -> c.get("mediaType").getAsInt() == type);
        all.sort((a, b) -> Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime")));
        JsonArray resources = new JsonArray();
        int start = Math.max(0, req.intParam("start", 0));
        for (int i = start; i < all.size() && resources.size() < req.intParam("limit", PAGE); i++) resources.add(all.get(i));
        return Json.obj("success", true, "result", Json.obj("resources", resources));
    }

    private Object clueDetail(Req req) {
        String id = req.path.substring(req.path.lastIndexOf('/') + 1);
        JsonObject c = Json.find(st.list("features.clues"), "resourceId", id);
        if (c == null) return Json.obj("success", false);
        return Json.obj("success", true, "result", Json.obj("title", c.get("title"), "contentRaw", c.get("contentRaw"),
                "standardPublishMediaName", c.get("standardPublishMediaName"), "publishTime", c.get("publishTime"),
                "originUrl", c.get("originUrl")));
    }

    // ---- ShowAPI news (channelId, page, maxResult)

    private Object showApiNews(Req req) {
        String channel = req.param("channelId", "");
        int page = Math.max(1, req.intParam("page", 1));
        int max = req.intParam("maxResult", PAGE);
        List<JsonObject> all = Json.filter(st.list("features.news"), n -> channel.equals(Json.str(n, "channelId")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * max; i < all.size() && list.size() < max; i++) list.add(all.get(i));
        return Json.obj("showapi_res_code", 0, "showapi_res_body",
                Json.obj("pagebean", Json.obj("currentPage", page, "allNum", all.size(), "contentlist", list))).toString();
    }

    // ---- media review (status 0 waiting, 1 passed, 2 sent back)

    private Object auditList(Req req) {
        JsonObject q = req.json();
        String name = "";
        List<String> statuses = new ArrayList<>();
        if (q.has("conditions") && q.get("conditions").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("conditions")) {
                JsonObject c = e.getAsJsonObject();
                if ("taskDownloadName".equals(Json.str(c, "id"))) name = Json.str(c, "value");
                if ("statusArray".equals(Json.str(c, "id"))) for (String v : Json.str(c, "value").split(",")) statuses.add(v.trim());
            }
        }
        final String text = name;
        List<JsonObject> all = Json.filter(st.list("features.audits"), a -> Json.str(a, "name").contains(text)
                && (statuses.isEmpty() || statuses.contains(Json.str(a, "status"))));
        all.sort((a, b) -> Json.str(b, "created").compareTo(Json.str(a, "created")));
        // one item per download task, its media as children; start and limit page the tasks
        java.util.Map<String, JsonArray> tasks = new java.util.LinkedHashMap<>();
        for (JsonObject a : all) tasks.computeIfAbsent(Json.str(a, "taskId"), k -> new JsonArray()).add(a);
        List<JsonArray> groups = new ArrayList<>(tasks.values());
        JsonArray items = new JsonArray();
        int start = Math.max(0, req.intParam("start", 0));
        for (int i = start; i < groups.size() && items.size() < req.intParam("limit", PAGE); i++) items.add(Json.obj("children", groups.get(i)));
        return Json.obj("items", items);
    }

    /** status "1" passes, "2" sends back (with the reason given, which may be empty). */
    private Object doAudit(Req req) {
        JsonObject q = req.json();
        String status = req.param("status", "");
        if (!"1".equals(status) && !"2".equals(status)) return Json.obj("success", false);
        JsonArray ids = q.has("ids") && q.get("ids").isJsonArray() ? q.getAsJsonArray("ids") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject a = Json.find(st.list("features.audits"), "id", id.getAsString());
            if (a == null || a.get("status").getAsInt() != 0) return Json.obj("success", false);
        }
        for (JsonElement id : ids) {
            JsonObject a = Json.find(st.list("features.audits"), "id", id.getAsString());
            a.addProperty("status", Integer.parseInt(status));
            a.addProperty("refuseReason", req.param("refuseReason", ""));
            a.addProperty("auditor", req.param("userId", ""));
        }
        return Json.obj("success", ids.size() > 0);
    }

    private Object faceInfo(Req req) {
        String task = req.param("taskId", "");
        JsonArray items = new JsonArray();
        for (JsonObject f : Json.filter(st.list("features.faces"), f -> task.equals(Json.str(f, "taskId")))) items.add(f);
        return Json.obj("success", true, "items", items).toString();
    }
}

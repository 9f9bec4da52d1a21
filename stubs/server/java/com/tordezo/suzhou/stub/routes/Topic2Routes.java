/*
 * Part of the stub server (stand-in for the topic module's servers): the parameter, enumeration,
 * permission, user and topic services that com.alnelix.topic2 calls, the user manager's IM team
 * service (userManager/api/v1/imTeam, on the server root, where the app's userManagerBaseURL
 * points) and the mission calls of a topic's task tab (ducp_dco/getMission, missionComplete, on
 * the community base, the server root). The module's base URL (the app list's Topic entry) is
 * {server}topic2/; the parameters it asks for name {server}topic2/nc/ (the topic server) and
 * {server}topic2/cre/ (the permission server). State: seed.json "topic2", the shared "accounts",
 * and "im" (a topic's group chat is an IM team).
 *
 * Topic states: 3 under way, 4 in review, 5 passed, 6 sent back, 7 terminated, 8 finished.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.Store;
import com.tordezo.suzhou.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class Topic2Routes {

    private static final String BASE = "/topic2/";
    private static final String NC = BASE + "nc/";
    private static final String IM_TEAM = "/userManager/api/v1/imTeam";

    private Topic2Routes() {
    }

    public static void register(StubServer s) {
        final Store st = s.store;
        s.on("POST", BASE + "ParameterController/getParameter", req -> {
            String code = req.param("parameterCode", "");
            String value;
            if ("PUB_NC_SERVER".equals(code)) {
                value = "http://" + req.header("Host") + NC;
            } else if ("PUB_CRECRE".equals(code)) {
                value = "http://" + req.header("Host") + BASE + "cre/";
            } else if ("TENANT_NC_CENSOR".equals(code)) {
                value = Json.str(st.obj("topic2"), "auditToggle");
            } else {
                return result(false, "unknown parameter " + code, new JsonArray());
            }
            return result(true, null, Json.arr(Json.obj("parameterValue", value, "tenantId", st.obj("topic2").get("tenantId"))));
        });
        s.on("POST", BASE + "EnumeratedController/getEnumerated", req ->
                result(true, null, st.list("topic2.enumerations." + req.param("enumeratedType", ""))));
        s.on("POST", BASE + "cre/authorization/privilege/load", req -> {
            // The app reads this reply as a JSON string holding the JSON object.
            JsonObject body = req.json();
            JsonObject user = account(st, Json.str(body, "userId"), Json.str(body, "token"));
            JsonArray granted = new JsonArray();
            if (user != null) {
                String prefix = Json.str(body, "privilegePrefix");
                for (JsonElement id : st.list("topic2.privileges." + Json.str(user, "userId"))) {
                    if (id.getAsString().startsWith(prefix)) granted.add(Json.obj("id", id));
                }
            }
            JsonObject answer = Json.obj("commonResponse", Json.obj("success", user != null), "privilegeList", granted);
            return StubServer.GSON.toJson(answer.toString());
        });
        s.on("GET", NC + "user/getUserColumns", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : st.list("topic2.userColumns." + req.param("userId", ""))) {
                out.add(Json.find(st.list("topic2.columns"), "id", id.getAsString()));
            }
            return result(true, null, out);
        });
        s.on("GET", NC + "user/getAllUser", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : Json.filter(st.list("accounts"), a -> Json.str(a, "tenantId").equals(req.param("tenantId", "")))) {
                out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
            }
            return result(true, null, out);
        });
        s.on("POST", NC + "topic/queryMyselfTopic", req -> query(st, req, false));
        s.on("POST", NC + "topic/queryCensorTopic", req -> query(st, req, true));
        s.on("POST", NC + "topic/saveOrCommitTopic", req -> save(st, req));
        s.on("GET", NC + "topic/getTopicInfoByGuid", req -> {
            JsonObject topic = topic(st, req);
            return topic == null ? result(false, "选题不存在", null) : result(true, null, topic);
        });
        s.on("GET", NC + "topic/canAuditTopic", req -> {
            JsonObject topic = topic(st, req);
            JsonObject user = user(st, req);
            return result(topic != null, null, topic != null && user != null && canAudit(st, topic, user));
        });
        // Each workflow step: the states it starts from and the state it leaves.
        step(s, st, "submitTopicToCensor", "4", false, "3", "6");
        step(s, st, "censorPassTopic", "5", true, "4");
        step(s, st, "censorBackTopic", "6", true, "4");
        step(s, st, "terminateTopic", "7", false, "3", "4", "5", "6");
        step(s, st, "finishTopic", "8", false, "3", "5");
        s.on("GET", NC + "topic/logicDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            if (topic == null || user(st, req) == null || "1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能删除", null);
            topic.addProperty("topicIsdelete", "1");
            return result(true, null, null);
        });
        s.on("GET", NC + "topic/recoverDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            if (topic == null || !"1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能恢复", null);
            topic.addProperty("topicIsdelete", "0");
            return result(true, null, null);
        });
        s.on("GET", NC + "topic/reallyDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            if (topic == null || !"1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能彻底删除", null);
            Json.remove(st.list("topic2.topics"), "topicGuid", Json.str(topic, "topicGuid"));
            return result(true, null, null);
        });

        s.on("GET", IM_TEAM, req -> {
            JsonArray items = new JsonArray();
            for (JsonObject b : Json.filter(st.list("topic2.imTeams"), b -> Json.str(b, "objectId").equals(req.param("objectId", ""))
                    && Json.str(b, "type").equals(req.param("type", "0")))) {
                items.add(b.get("imTeamId"));
            }
            return Json.obj("items", items);
        });
        s.on("POST", IM_TEAM, req -> {
            // The team of a topic's chat is an IM team, so the IM stand-in finds and opens it.
            JsonObject in = req.json();
            List<String> members = new ArrayList<>();
            for (String userId : Json.str(in, "members").split(",")) {
                JsonObject imUser = Json.find(st.list("im.users"), "userId", userId.trim());
                if (imUser != null && !members.contains(Json.str(imUser, "accid"))) members.add(Json.str(imUser, "accid"));
            }
            JsonObject creator = Json.find(st.list("im.users"), "userId", Json.str(in, "creatUserId"));
            if (creator == null || Json.str(in, "objectId").isEmpty()) {
                return StubServer.json(400, Json.obj("msg", "unknown creator or object"));
            }
            String id = st.newId();
            st.list("im.teams").add(Json.obj("id", id, "name", Json.str(in, "imTeamName"), "type", "Advanced",
                    "creator", Json.str(creator, "accid"), "introduce", "", "members", members, "createTime", System.currentTimeMillis()));
            st.list("topic2.imTeams").add(Json.obj("objectId", Json.str(in, "objectId"), "type", Json.str(in, "type"), "imTeamId", id,
                    "orgCode", Json.str(in, "orgCode")));
            return Json.obj("imTeamId", id);
        });

        s.on("POST", "/ducp_dco/getMission", req -> missions(st, req));
        s.on("POST", "/ducp_dco/missionComplete", req -> {
            JsonObject m = Json.find(st.list("topic2.missions"), "missionId", req.param("missionId", ""));
            if (m == null) return Json.obj("code", 404, "msg", "no such mission");
            m.addProperty("status", req.intParam("isComplete", 0) == 1 ? 1 : 0);
            return Json.obj("code", 0);
        });
    }

    private static void step(StubServer s, final Store st, String name, final String to, final boolean censor, final String... from) {
        s.on("GET", NC + "topic/" + name, req -> {
            JsonObject topic = topic(st, req);
            JsonObject user = user(st, req);
            if (topic == null || user == null || !Arrays.asList(from).contains(Json.str(topic, "topicStatus"))
                    || (censor && !canAudit(st, topic, user))) {
                return result(false, "当前状态不能操作", null);
            }
            topic.addProperty("topicStatus", to);
            if (censor) topic.addProperty("censorOpinion", req.param("censorOpinion", ""));
            return result(true, null, null);
        });
    }

    /** A topic in review may be judged by the tenant's censors. */
    private static boolean canAudit(Store st, JsonObject topic, JsonObject user) {
        if (!"4".equals(Json.str(topic, "topicStatus"))) return false;
        for (JsonElement id : st.list("topic2.censors")) {
            if (id.getAsString().equals(Json.str(user, "userId"))) return true;
        }
        return false;
    }

    private static JsonObject result(boolean status, String msg, Object data) {
        return Json.obj("status", status, "msg", msg, "data", data);
    }

    private static JsonObject account(Store st, String userId, String token) {
        JsonObject a = Json.find(st.list("accounts"), "userId", userId);
        return a != null && Json.str(a, "token").equals(token) ? a : null;
    }

    /** The caller, from the userId and token headers (null when they don't match an account). */
    private static JsonObject user(Store st, Req req) {
        return account(st, String.valueOf(req.header("userId")), String.valueOf(req.header("token")));
    }

    private static JsonObject topic(Store st, Req req) {
        return Json.find(st.list("topic2.topics"), "topicGuid", req.param("topicGuid", ""));
    }

    /** A request field, with the app's "null" text read as empty. */
    private static String field(JsonObject o, String key) {
        String v = Json.str(o, key);
        return "null".equals(v) ? "" : v;
    }

    private static boolean has(JsonElement list, String key, String value) {
        if (list == null || !list.isJsonArray()) return false;
        return Json.find(list.getAsJsonArray(), key, value) != null;
    }

    /**
     * The topic lists. queryModel "0" keeps the topics the caller created, leads or takes part in,
     * "1" all of them; the review list keeps the topics in review that the caller may judge.
     */
    private static Object query(Store st, Req req, boolean censorList) {
        final JsonObject user = user(st, req);
        if (user == null) return result(false, "未登录", null);
        final String me = Json.str(user, "userId");
        final JsonObject q = req.json();
        final String deleted = field(q, "topicIsdelete").isEmpty() ? "0" : field(q, "topicIsdelete");
        final String search = field(q, "searchContent");
        List<JsonObject> hits = Json.filter(st.list("topic2.topics"), t -> {
            boolean created = Json.str(t, "topicCreatorId").equals(me);
            boolean leads = t.has("principals") && t.get("principals").isJsonObject() && me.equals(Json.str(t.getAsJsonObject("principals"), "tuUserId"));
            boolean takesPart = has(t.get("participant"), "tuUserId", me);
            if (!Json.str(t, "topicIsdelete").equals(deleted)) return false;
            if (censorList && !canAudit(st, t, user)) return false;
            if (!censorList && "0".equals(field(q, "queryModel")) && !(created || leads || takesPart)) return false;
            if (!matches(t, "topicType", field(q, "topicType")) || !matches(t, "topicStatus", field(q, "topicStateKey"))
                    || !matches(t, "topicNewsClass", field(q, "topicNewsClassKey"))) return false;
            if ("1".equals(field(q, "isCreatedByMe")) && !created) return false;
            if (!field(q, "principalsId").isEmpty() && !leads) return false;
            if (!field(q, "participantId").isEmpty() && !takesPart) return false;
            String column = field(q, "preReportColumnId");
            if (!column.isEmpty() && !has(t.get("preReportColumn"), "columnId", column)) return false;
            return search.isEmpty() || Json.str(t, "topicTitle").contains(search) || Json.str(t, "topicContent").contains(search);
        });
        final String order = censorList ? "topicHaptimeStart" : "topicCreateTime";
        hits.sort((a, b) -> Json.str(b, order).compareTo(Json.str(a, order)));
        int page = req.intParam("currentPage", 1);
        int size = Math.max(1, req.intParam("pageSize", 15));
        return result(true, null, Json.obj("totalCount", hits.size(), "currentPage", page, "pageSize", size,
                "totalPage", (hits.size() + size - 1) / size, "list", Json.page(hits, page, size)));
    }

    private static boolean matches(JsonObject t, String key, String wanted) {
        return wanted.isEmpty() || Json.str(t, key).equals(wanted);
    }

    /** A new topic (topicGuid "") starts under way; an existing one keeps its state. */
    private static Object save(Store st, Req req) {
        JsonObject user = user(st, req);
        if (user == null) return result(false, "未登录", null);
        JsonObject in = req.json();
        if (field(in, "topicTitle").isEmpty() || field(in, "topicContent").isEmpty()) return result(false, "标题和内容不能为空", null);
        if (!"COMMIT".equals(field(in, "isDraft"))) return result(false, "isDraft?", null);
        JsonArray topics = st.list("topic2.topics");
        JsonObject topic = field(in, "topicGuid").isEmpty() ? null : Json.find(topics, "topicGuid", field(in, "topicGuid"));
        if (!field(in, "topicGuid").isEmpty() && topic == null) return result(false, "选题不存在", null);
        if (topic == null) {
            if (!in.has("preReportColumn") || !in.get("preReportColumn").isJsonArray() || in.getAsJsonArray("preReportColumn").size() == 0) {
                return result(false, "拟播栏目不能为空", null);
            }
            topic = new JsonObject();
            topic.addProperty("topicGuid", "t" + st.newId());
            topic.addProperty("topicCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            topic.addProperty("topicCreator", field(in, "topicCreator"));
            topic.addProperty("topicCreatorId", field(in, "topicCreatorId"));
            topic.addProperty("topicIsdelete", "0");
            topic.addProperty("topicStatus", "3");
            topic.addProperty("tenantId", Json.str(user, "tenantId"));
            topics.add(topic);
        }
        for (String key : new String[] {"topicTitle", "topicContent", "topicType", "topicHapplace", "topicLatitude", "topicLongitude",
                "topicHaptimeStart", "topicHaptimeEnd", "topicPlanReptime", "topicImportant", "topicLinkman", "topicNewsClass",
                "topicNewsSource", "topicPlanChannel", "topicSource", "topicTelephone"}) {
            topic.addProperty(key, field(in, key));
        }
        // Lists and people the request leaves out keep their values.
        if (in.has("prePushColumn") && in.get("prePushColumn").isJsonObject()) {
            topic.add("prePushColumn", in.get("prePushColumn"));
            topic.addProperty("prePushColumnStr", Json.str(in.getAsJsonObject("prePushColumn"), "columnName"));
        }
        if (in.has("preReportColumn") && in.get("preReportColumn").isJsonArray()) {
            topic.add("preReportColumn", in.get("preReportColumn"));
            topic.addProperty("preReportColumnStr", names(in.get("preReportColumn"), "columnName"));
        }
        if (in.has("principals") && in.get("principals").isJsonObject()) {
            topic.add("principals", in.get("principals"));
            topic.addProperty("principalsStr", Json.str(in.getAsJsonObject("principals"), "tuUserName"));
        }
        if (in.has("participant") && in.get("participant").isJsonArray()) {
            topic.add("participant", in.get("participant"));
            topic.addProperty("participantStr", names(in.get("participant"), "tuUserName"));
        }
        return result(true, null, null);
    }

    private static String names(JsonElement list, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) out.add(Json.str(e.getAsJsonObject(), key));
        return String.join(",", out);
    }

    /**
     * A page of missions, newest first: num missions older than the markTime cursor ("" for the
     * first page). otherType 1 asks for the missions of the topic named in otherParam; otherwise the
     * missions the user gave or was given.
     */
    private static Object missions(Store st, Req req) {
        final JsonObject q = req.json();
        final String userId = field(q, "userId");
        final String markTime = field(q, "markTime");
        final String topicId = q.has("otherParam") && q.get("otherParam").isJsonObject() ? field(q.getAsJsonObject("otherParam"), "topicId") : "";
        List<JsonObject> hits = Json.filter(st.list("topic2.missions"), m -> {
            if (!markTime.isEmpty() && Json.str(m, "time").compareTo(markTime) >= 0) return false;
            if (req.intParam("otherType", -1) == 1) return topicId.equals(Json.str(m, "topicId"));
            // the main app's lists: 7/0/1 executed by the user, 8/2/3 created by the user; to confirm
            // (status 2), under way (0), done (1)
            int type = req.intParam("type", -1), status = m.get("status").getAsInt();
            if (type == 7 || type == 0 || type == 1) return userId.equals(Json.str(m, "executorId")) && status == (type == 7 ? 2 : type);
            if (type == 8 || type == 2 || type == 3) return userId.equals(Json.str(m, "creatorId")) && status == (type == 8 ? 2 : type - 2);
            return userId.equals(Json.str(m, "executorId")) || userId.equals(Json.str(m, "creatorId"));
        });
        hits.sort((a, b) -> Json.str(b, "time").compareTo(Json.str(a, "time")));
        JsonArray page = Json.page(hits, 1, Math.max(1, req.intParam("num", 20)));
        String last = page.size() == 0 ? markTime : Json.str(page.get(page.size() - 1).getAsJsonObject(), "time");
        return Json.obj("code", 0, "totalCount", hits.size(), "markTime", last, "missionList", page);
    }
}

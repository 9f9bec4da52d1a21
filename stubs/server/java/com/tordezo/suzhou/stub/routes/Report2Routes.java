/*
 * Part of the stub server (stand-in for the report module's servers): the parameter, enumeration,
 * permission, user and topic services that com.alnelix.report2 calls. The module's base URL (the
 * app list's Report entry) is {server}report2/; the parameters it asks for name {server}report2/nc/
 * (the topic server) and {server}report2/cre/ (the permission server). State: seed.json "report2"
 * and the shared "accounts".
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;
import com.tordezo.suzhou.stub.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers the report module's calls on the stub server. Every handler reads and writes the
 * shared Store. All answers except the privilege load go through result's {status, msg, data}
 * envelope. Topic calls find the caller from the userId and token headers by way of user.
 */
public final class Report2Routes {

    private static final String BASE = "/report2/";
    /**
     * Topic routes hang under this prefix, which getParameter hands out for PUB_NC_SERVER.
     */
    private static final String NC = BASE + "nc/";

    private Report2Routes() {
    }

    public static void register(StubServer s) {
        final Store st = s.store;
        s.on("POST", BASE + "ParameterController/getParameter", req -> {
            String code = req.param("parameterCode", "");
            // Only two codes are known. PUB_NC_SERVER maps to "nc/" and PUB_CRECRE to "cre/"; any
            // other code fails with an empty data array.
            String path = "PUB_NC_SERVER".equals(code) ? "nc/" : "PUB_CRECRE".equals(code) ? "cre/" : null;
            if (path == null) return result(false, "unknown parameter " + code, new JsonArray());
            String url = "http://" + req.header("Host") + BASE + path;
            return result(true, null, Json.arr(Json.obj("parameterValue", url, "tenantId", st.obj("report2").get("tenantId"))));
        });
        s.on("POST", BASE + "EnumeratedController/getEnumerated", req ->
                result(true, null, st.list("report2.enumerations." + req.param("enumeratedType", ""))));
        s.on("POST", BASE + "cre/authorization/privilege/load", req -> {
            // The app reads this reply as a JSON string holding the JSON object.
            JsonObject body = req.json();
            // Here userId and token come from the JSON body, not from the headers that user reads.
            JsonObject user = account(st, Json.str(body, "userId"), Json.str(body, "token"));
            JsonArray granted = new JsonArray();
            if (user != null) {
                String prefix = Json.str(body, "privilegePrefix");
                for (JsonElement id : st.list("report2.privileges." + Json.str(user, "userId"))) {
                    // A privilege id is granted when it starts with the asked prefix, so an empty
                    // prefix grants every listed id. An unknown user gets success false and an
                    // empty list.
                    if (id.getAsString().startsWith(prefix)) granted.add(Json.obj("id", id));
                }
            }
            JsonObject answer = Json.obj("commonResponse", Json.obj("success", user != null), "privilegeList", granted);
            // Gson turns the String into a quoted, escaped JSON string. For example, {"a":1} goes
            // out as "{\"a\":1}".
            return StubServer.GSON.toJson(answer.toString());
        });
        s.on("GET", NC + "user/getUserColumns", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : st.list("report2.userColumns." + req.param("userId", ""))) {
                // An id with no matching column makes find return null. JsonArray.add stores that
                // as a JSON null entry.
                out.add(Json.find(st.list("report2.columns"), "id", id.getAsString()));
            }
            return result(true, null, out);
        });
        s.on("GET", NC + "user/getAllUser", req -> {
            JsonArray out = new JsonArray();
            // Only accounts of the asked tenant are listed, each reduced to its id and realName.
            for (JsonObject a : Json.filter(st.list("accounts"), a -> Json.str(a, "tenantId").equals(req.param("tenantId", "")))) {
                out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
            }
            return result(true, null, out);
        });
        s.on("POST", NC + "topic/queryMyselfTopic", req -> query(st, req));
        s.on("POST", NC + "topic/saveOrCommitTopic", req -> save(st, req));
        s.on("GET", NC + "topic/getTopicInfoByGuid", req -> {
            JsonObject topic = topic(st, req);
            // A topic is looked up by the topicGuid query parameter in report2.topics only.
            return topic == null ? result(false, "报题不存在", null) : result(true, null, topic);
        });
        s.on("GET", NC + "topic/withdrawTopic", req -> {
            JsonObject topic = topic(st, req);
            JsonObject user = user(st, req);
            // Only the creator withdraws a report that waits to be chosen; it goes back to saved.
            if (topic == null || user == null || !"2".equals(Json.str(topic, "topicStatus"))
                    || !Json.str(topic, "topicCreatorId").equals(Json.str(user, "userId"))) {
                return result(false, "不能撤回", null);
            }
            // "1" is the saved state that save gives to drafts.
            topic.addProperty("topicStatus", "1");
            return result(true, null, null);
        });
        s.on("GET", NC + "topic/logicDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            JsonObject user = user(st, req);
            // Any logged-in user may delete, not only the creator. A topic already in the bin
            // can't be deleted a second time.
            if (topic == null || user == null || "1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能删除", null);
            topic.addProperty("topicIsdelete", "1");
            // Who deleted it: the recycle bin lists a user's own deletions.
            topic.add("topicReserved1", user.get("userId"));
            return result(true, null, null);
        });
        s.on("GET", NC + "topic/recoverDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            // Recovery checks no caller, only that the topic is in the bin; topicReserved1 keeps
            // the deleter.
            if (topic == null || !"1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能恢复", null);
            topic.addProperty("topicIsdelete", "0");
            return result(true, null, null);
        });
        s.on("GET", NC + "topic/reallyDeleteTopic", req -> {
            JsonObject topic = topic(st, req);
            if (topic == null || !"1".equals(Json.str(topic, "topicIsdelete"))) return result(false, "不能彻底删除", null);
            // Only a topic already in the bin can be removed for good, and it is removed from
            // report2.topics.
            Json.remove(st.list("report2.topics"), "topicGuid", Json.str(topic, "topicGuid"));
            return result(true, null, null);
        });
    }

    private static JsonObject result(boolean status, String msg, JsonElement data) {
        return Json.obj("status", status, "msg", msg, "data", data);
    }

    /**
     * An account matches only when the userId exists and its stored token equals the given one.
     */
    private static JsonObject account(Store st, String userId, String token) {
        JsonObject a = Json.find(st.list("accounts"), "userId", userId);
        return a != null && Json.str(a, "token").equals(token) ? a : null;
    }

    /** The caller, from the userId and token headers (null when they don't match an account). */
    private static JsonObject user(Store st, Req req) {
        // A missing header becomes the text "null" through String.valueOf, so it matches no
        // account whose id or token differs from that text.
        return account(st, String.valueOf(req.header("userId")), String.valueOf(req.header("token")));
    }

    private static JsonObject topic(Store st, Req req) {
        return Json.find(st.list("report2.topics"), "topicGuid", req.param("topicGuid", ""));
    }

    /** A request field, with the app's "null" text read as empty. */
    private static String field(JsonObject o, String key) {
        String v = Json.str(o, key);
        return "null".equals(v) ? "" : v;
    }

    private static Object query(Store st, Req req) {
        JsonObject user = user(st, req);
        if (user == null) return result(false, "未登录", null);
        final String me = Json.str(user, "userId");
        final JsonObject q = req.json();
        // Without a topicIsdelete field only topics out of the bin are listed. The bin is asked
        // for with "1".
        final String deleted = field(q, "topicIsdelete").isEmpty() ? "0" : field(q, "topicIsdelete");
        final String search = field(q, "searchContent");
        List<JsonObject> hits = Json.filter(st.list("report2.topics"), t -> {
            boolean mine = Json.str(t, "topicCreatorId").equals(me);
            // Another user's saved draft is not shown.
            if (!mine && "1".equals(Json.str(t, "topicStatus"))) return false;
            if (!Json.str(t, "topicIsdelete").equals(deleted)) return false;
            // Each filter whose request field is empty lets every topic through. Note that
            // topicStateKey is compared with topicStatus and topicNewsClassKey with
            // topicNewsClass.
            if (!matches(t, "topicType", field(q, "topicType")) || !matches(t, "topicStatus", field(q, "topicStateKey"))
                    || !matches(t, "topicNewsClass", field(q, "topicNewsClassKey")) || !matches(t, "isTidy", field(q, "isTidy"))
                    || !matches(t, "topicReserved1", field(q, "topicReserved1"))) return false;
            if ("1".equals(field(q, "isCreatedByMe")) && !mine) return false;
            String column = field(q, "prePushColumnId");
            // The column filter needs prePushColumn to be an object whose columnId equals the
            // asked id. Topics without one drop out.
            if (!column.isEmpty() && !(t.has("prePushColumn") && t.get("prePushColumn").isJsonObject()
                    && column.equals(Json.str(t.getAsJsonObject("prePushColumn"), "columnId")))) return false;
            return search.isEmpty() || Json.str(t, "topicTitle").contains(search) || Json.str(t, "topicContent").contains(search);
        });
        // The order is newest first. The "yyyy-MM-dd HH:mm:ss" text that save writes sorts by
        // string in time order.
        hits.sort((a, b) -> Json.str(b, "topicCreateTime").compareTo(Json.str(a, "topicCreateTime")));
        int page = req.intParam("currentPage", 1);
        // The size is kept at least 1 so the page count never divides by zero.
        int size = Math.max(1, req.intParam("pageSize", 15));
        return result(true, null, Json.obj("totalCount", hits.size(), "currentPage", page, "pageSize", size,
                "totalPage", (hits.size() + size - 1) / size, "list", Json.page(hits, page, size)));
    }

    private static boolean matches(JsonObject t, String key, String wanted) {
        // An empty wanted value matches any topic.
        return wanted.isEmpty() || Json.str(t, key).equals(wanted);
    }

    /**
     * DRAFT keeps a report saved ("1"); COMMIT sends it to be chosen ("2"), a chosen one ("0")
     * stays chosen; SELECT makes a topic (type "1", under way "3") on the topic module's server
     * (seed key "topic2") from the report named by parentTopicGuid, which becomes chosen and names
     * the new topic.
     */
    private static Object save(Store st, Req req) {
        JsonObject user = user(st, req);
        if (user == null) return result(false, "未登录", null);
        JsonObject in = req.json();
        // Title and content are checked before anything else, so a SELECT without them fails here
        // too.
        if (field(in, "topicTitle").isEmpty() || field(in, "topicContent").isEmpty()) return result(false, "标题和内容不能为空", null);
        String isDraft = field(in, "isDraft");
        JsonArray topics = st.list("report2.topics");
        JsonObject parent = null;
        if ("SELECT".equals(isDraft)) {
            parent = Json.find(topics, "topicGuid", field(in, "parentTopicGuid"));
            // A topic can be made only from a report marked tidied (isTidy "1").
            if (parent == null || !"1".equals(Json.str(parent, "isTidy"))) return result(false, "报题未整理", null);
        } else if (!"DRAFT".equals(isDraft) && !"COMMIT".equals(isDraft)) {
            return result(false, "isDraft?", null);
        } else if ("COMMIT".equals(isDraft) && !(in.has("prePushColumn") && in.get("prePushColumn").isJsonObject())) {
            return result(false, "拟报栏目不能为空", null);
        }
        // An empty topicGuid creates a new record. A given one must already exist in
        // report2.topics, or the call fails.
        JsonObject topic = field(in, "topicGuid").isEmpty() ? null : Json.find(topics, "topicGuid", field(in, "topicGuid"));
        if (!field(in, "topicGuid").isEmpty() && topic == null) return result(false, "报题不存在", null);
        String oldStatus = topic == null ? "" : Json.str(topic, "topicStatus");
        if (topic == null) {
            topic = new JsonObject();
            // The guid prefix "r" marks a report and "t" a topic made by SELECT; new topics go to
            // the topic2 list, not report2.
            topic.addProperty("topicGuid", (parent == null ? "r" : "t") + st.newId());
            topic.addProperty("topicCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            topic.addProperty("topicCreator", field(in, "topicCreator"));
            topic.addProperty("topicCreatorId", field(in, "topicCreatorId"));
            topic.addProperty("topicIsdelete", "0");
            topic.addProperty("tenantId", Json.str(user, "tenantId"));
            (parent == null ? topics : st.list("topic2.topics")).add(topic);
        }
        // These fields are overwritten on every save, so a field left out of the request is
        // replaced with whatever field returns for it.
        for (String key : new String[] {"topicTitle", "topicContent", "topicType", "parentTopicGuid", "topicHapplace",
                "topicLatitude", "topicLongitude", "topicHaptimeStart", "topicHaptimeEnd", "topicPlanReptime", "topicImportant",
                "topicLinkman", "topicNewsClass", "topicNewsSource", "topicPlanChannel", "topicSource", "topicTelephone"}) {
            topic.addProperty(key, field(in, key));
        }
        // isTidy defaults to "0" (not tidied) when the request leaves it empty.
        topic.addProperty("isTidy", field(in, "isTidy").isEmpty() ? "0" : field(in, "isTidy"));
        JsonElement column = in.get("prePushColumn");
        // The column is stored exactly as sent, and a missing one is stored as JSON null. Its
        // display text takes the object's columnName.
        topic.add("prePushColumn", column);
        topic.addProperty("prePushColumnStr", column != null && column.isJsonObject() ? Json.str(column.getAsJsonObject(), "columnName") : "");
        topic.add("preReportColumn", in.get("preReportColumn"));
        topic.addProperty("preReportColumnStr", names(in.get("preReportColumn"), "columnName"));
        topic.add("principals", in.get("principals"));
        topic.addProperty("principalsStr", in.has("principals") && in.get("principals").isJsonObject()
                ? Json.str(in.getAsJsonObject("principals"), "tuUserName") : "");
        topic.add("participant", in.get("participant"));
        topic.addProperty("participantStr", names(in.get("participant"), "tuUserName"));
        if (parent != null) {
            topic.addProperty("topicType", "1");
            topic.addProperty("topicStatus", "3");
            // Choosing sets the parent report to "0" (chosen) and records the new topic's title in
            // topicReserved0.
            parent.addProperty("topicStatus", "0");
            parent.addProperty("topicReserved0", field(in, "topicTitle"));
        } else {
            // DRAFT gives "1", even for a topic that was chosen before. COMMIT keeps a chosen "0"
            // and otherwise gives "2". For example, a new COMMIT has oldStatus "" and becomes "2".
            topic.addProperty("topicStatus", "DRAFT".equals(isDraft) ? "1" : "0".equals(oldStatus) ? "0" : "2");
        }
        return result(true, null, null);
    }

    private static String names(JsonElement list, String key) {
        List<String> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) out.add(Json.str(e.getAsJsonObject(), key));
        }
        // Anything other than an array gives "". For example, [{tuUserName:"A"},{tuUserName:"B"}]
        // with key tuUserName gives "A,B".
        return String.join(",", out);
    }
}

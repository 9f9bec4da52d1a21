/*
 * Part of the stub server (stand-in for the app's servers): the manuscript workbench
 * (com.alnelix.dycmmedit). Its NativeApp address is <server>/dycmmedit/; every call of its
 * ApiService lands under that prefix (or under /DYCMMEdit/, the address a push message names). The caller is the account named by the userId and token
 * headers. State under the seed key "dycmmedit": columns, the users' columns and privileges, the
 * new-media column tree, topic folders, target systems by manuscript type, audit strategies and
 * auditors by column, and the manuscripts (with locks, audit rounds and WeChat article groups).
 * Uploaded files go to BaseRoutes' upload route (system parameter STORAGE_URL).
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DycmmeditRoutes {

    private static final String STATUS_DRAFT = "0", STATUS_WAITING = "1", STATUS_PASSED = "2", STATUS_BACK = "3";
    private StubServer server;

    private DycmmeditRoutes() {
    }

    public static void register(StubServer s) {
        DycmmeditRoutes r = new DycmmeditRoutes();
        r.server = s;
        // the app list's address, and the one a push message's URL names (<prefix>DYCMMEdit/)
        r.registerAt(s, "/dycmmedit/");
        r.registerAt(s, "/DYCMMEdit/");
    }

    private void registerAt(StubServer s, String base) {
        DycmmeditRoutes r = this;
        s.on("POST", base + "LoginController/loginNewH5.do", r::login);
        s.on("POST", base + "SystemParamController/getSystemParamByCode.do", r::systemParam);
        s.on("POST", base + "ManuscriptController/getManuscriptList.do", r::list);
        s.on("POST", base + "ManuscriptController/loadManuscript.do", r::load);
        s.on("POST", base + "ManuscriptController/lockManuscript.do", r::lock);
        s.on("POST", base + "ManuscriptController/unlockManuscript.do", r::unlock);
        s.on("POST", base + "ManuscriptController/saveManuscript.do", r::save);
        s.on("POST", base + "ManuscriptController/createWechatManuscript.do", r::create);
        s.on("POST", base + "ManuscriptController/delManuscript.do", r::delete);
        s.on("POST", base + "ManuscriptController/getWechatManuscriptList.do", r::wechatList);
        s.on("POST", base + "ManuscriptController/upPosition.do", r::upPosition);
        s.on("POST", base + "ManuscriptController/censorStrategyExist.do", r::strategy);
        s.on("POST", base + "ManuscriptController/submitManuscript.do", r::submit);
        s.on("POST", base + "ManuscriptController/auditAddCensorAuditor.do", r::addAuditor);
        s.on("POST", base + "ManuscriptController/auditManuscript.do", r::audit);
        s.on("POST", base + "ManuscriptController/getCensorRecord.do", r::history);
        s.on("POST", base + "ManuscriptController/getShortLink.do", r::shortLink);
        s.on("POST", base + "ManuscriptController/getWeiboImage.do", r::weiboImage);
        s.on("POST", base + "ManuscriptController/delWeiboImage.do", r::delWeiboImage);
        s.on("POST", base + "UserController/getCreUserList.do", r::auditors);
        s.on("POST", base + "TargetSystemController/getWebTargetSystem.do", req -> r.targets("0", "targetsystem"));
        s.on("POST", base + "TargetSystemController/getTargetweixinSystem.do", req -> r.targets("1", "targetweixin"));
        s.on("POST", base + "TargetSystemController/getTargetweiboSystem.do", req -> r.targets("2", "targetweibo"));
        s.on("POST", base + "TargetSystemController/getTVTargetSystem.do", req -> r.targets("3", "targetsystem"));
        s.on("POST", base + "FolderController/getCreFolder.do", r::folders);
        s.on("POST", base + "ColumnController/getHojeColumn.do", r::hojeColumns);
    }

    // ---- helpers

    private JsonObject state() {
        return server.store.obj("dycmmedit");
    }

    private JsonArray manuscripts() {
        return server.store.list("dycmmedit.manuscripts");
    }

    private static JsonObject result(boolean status, String message, Object data) {
        return Json.obj("status", status, "message", message, "data", data);
    }

    /**
     * The account named by the userId and token headers, or, for uploadlib's queued tasks (which
     * send no headers), by the request's user code and token fields (the save task sends no
     * token); null when they name none.
     */
    private JsonObject caller(Req req) {
        String userId = req.header("userId");
        String token = req.header("token");
        if (userId == null) {
            userId = req.param("usercode") != null ? req.param("usercode") : req.param("userCode");
            token = req.param("tokenid") != null ? req.param("tokenid") : req.param("tokenId");
        }
        JsonObject a = Json.find(server.store.list("accounts"), "userId", String.valueOf(userId));
        return a != null && (token == null && req.header("userId") == null || Json.str(a, "token").equals(token)) ? a : null;
    }

    private List<String> privileges(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : state().getAsJsonObject("users").getAsJsonObject(userId).getAsJsonArray("privileges")) {
            out.add(e.getAsString());
        }
        return out;
    }

    private JsonObject manuscript(String id) {
        return Json.find(manuscripts(), "manuscriptid", id == null ? "" : id);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The WeChat articles sharing the manuscript's head (fatherid), head first. */
    private List<JsonObject> group(JsonObject m) {
        String head = Json.str(m, "fatherid").isEmpty() ? Json.str(m, "manuscriptid") : Json.str(m, "fatherid");
        List<JsonObject> out = Json.filter(manuscripts(), x -> Json.str(x, "fatherid").equals(head) || Json.str(x, "manuscriptid").equals(head));
        out.sort(Comparator.comparingInt(x -> x.get("arrayindex").getAsInt()));
        return out;
    }

    // ---- routes

    private Object login(Req req) {
        JsonObject a = Json.find(server.store.list("accounts"), "userId", req.param("userCode", ""));
        if (a == null || !Json.str(a, "token").equals(req.param("token", ""))) return result(false, "用户名或令牌错误", null);
        JsonObject user = state().getAsJsonObject("users").getAsJsonObject(Json.str(a, "userId"));
        if (user == null) return result(false, "用户无编撰权限", null);
        JsonArray own = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("columns")) {
            own.add(Json.find(state().getAsJsonArray("columns"), "id", id.getAsString()));
        }
        return result(true, null, Json.obj(
                "columnAllListModel", state().getAsJsonArray("columns"),
                "columnListModel", own,
                "userLoadModel", Json.arr(Json.obj("id", a.get("userId"), "name", a.get("realName"), "password", a.get("password"))),
                "privilegeLoadModel", user.getAsJsonArray("privileges")));
    }

    private Object systemParam(Req req) {
        String host = "http://" + req.header("Host") + "/";
        switch (req.param("code", "")) {
            case "STORAGE_URL":
                return result(true, null, host + "cfb/upload/?remoteRootPath=/storage/");
            case "UPLOAD_TRUNK_INFO_URL":
                return result(true, null, host + "cfb/upload/getUploadChunkInfo");
            case "STREAM_PATH":
                return result(true, null, host + "cfb/files");
            case "CFB_URL":
                return result(true, null, host + "cfb/");
            default:
                return result(false, "参数不存在", "");
        }
    }

    /**
     * One page of the channel's manuscripts (resourceType 1: the caller's, 0: all, 8: waiting for
     * the caller's audit), newest first, filtered by title, type, status and days back; WeChat
     * articles other than the head are not listed.
     */
    private Object list(Req req) throws ParseException {
        JsonObject user = caller(req);
        if (user == null) return result(false, "未登录", null);
        String userId = Json.str(user, "userId");
        String channel = req.param("resourceType", "0");
        String title = req.param("title", "");
        int type = req.intParam("manuscriptType", -1);
        int states = req.intParam("states", -1);
        int days = req.intParam("dateranges", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : Json.filter(manuscripts(), x -> x.get("fathersonmark").getAsInt() == 0)) {
            if ("1".equals(channel) && !Json.str(m, "usercode").equals(userId)) continue;
            if ("8".equals(channel) && !(Json.str(m, "status").equals(STATUS_WAITING)
                    && (Json.str(m, "censorAuditorId").isEmpty() || Json.str(m, "censorAuditorId").equals(userId))
                    && privileges(userId).contains("13"))) continue;
            if (!Json.str(m, "header").contains(title)) continue;
            if (type != -1 && m.get("manuscripttype").getAsInt() != type) continue;
            if (states != -1 && m.get("status").getAsInt() != states) continue;
            if (days > 0 && format.parse(Json.str(m, "createtime")).getTime() < since) continue;
            found.add(m);
        }
        found.sort((a, b) -> Json.str(b, "createtime").compareTo(Json.str(a, "createtime")));
        int limit = req.intParam("pagelimit", 20);
        int page = req.intParam("page", 1);
        int totalPage = Math.max(1, (found.size() + limit - 1) / limit);
        return result(true, null, Json.obj("list", Json.page(found, page, limit), "page", page, "totalPage", totalPage));
    }

    private Object load(Req req) {
        if (caller(req) == null) return result(false, "未登录", null);
        JsonObject m = manuscript(req.param("manuscriptId"));
        if (m == null) return result(false, "稿件不存在", null);
        return result(true, null, Json.obj("manuscript", m));
    }

    /** Locks for the caller unless another user holds the lock. */
    private Object lock(Req req) {
        JsonObject user = caller(req);
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (user == null || m == null) return result(false, "稿件不存在", null);
        String holder = Json.str(m, "lockedBy");
        if (!holder.isEmpty() && !holder.equals(Json.str(user, "userId"))) return result(false, "稿件已被他人锁定", null);
        m.addProperty("lockedBy", Json.str(user, "userId"));
        return result(true, null, null);
    }

    private Object unlock(Req req) {
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (m == null) return result(false, "稿件不存在", null);
        if (Json.str(m, "lockedBy").equals(req.param("userid", ""))) m.addProperty("lockedBy", "");
        return result(true, null, null);
    }

    /**
     * Saves the fields sent (h5content in Base64); refused while another user holds the lock.
     */
    private Object save(Req req) {
        JsonObject user = caller(req);
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (user == null || m == null) return result(false, "稿件不存在", null);
        String holder = Json.str(m, "lockedBy");
        if (!holder.isEmpty() && !holder.equals(Json.str(user, "userId"))) return result(false, "稿件已被他人锁定", null);
        if (!privileges(Json.str(user, "userId")).contains("16")) return result(false, "没有编辑权限", null);
        String h5 = req.param("h5content");
        if (h5 != null) m.addProperty("h5content", new String(Base64.getMimeDecoder().decode(h5), StandardCharsets.UTF_8));
        for (String key : Arrays.asList("header", "columnid", "columnname", "textcontent", "weixinlowimage", "editor", "reporter")) {
            if (req.param(key) != null) m.addProperty(key, req.param(key));
        }
        return result(true, null, m);
    }

    /**
     * A new manuscript of the caller; with a fatherid, a new last article of that WeChat group.
     */
    private Object create(Req req) {
        JsonObject user = caller(req);
        if (user == null) return result(false, "未登录", null);
        String id = "m" + server.store.newId();
        String father = req.param("fatherid", "");
        int type = req.intParam("manuscripttype", 0);
        JsonObject m = Json.obj("manuscriptid", id, "header", req.param("header", ""), "h5content", "", "textcontent", "",
                "columnid", req.param("columnid", ""), "columnname", req.param("columnname", ""),
                "usercode", user.get("userId"), "username", user.get("realName"), "weixinlowimage", "",
                "createtime", now(), "editor", "", "reporter", "", "camerist", "", "manuscripttype", type,
                "status", 0, "fatherid", father.isEmpty() && type == 1 ? id : father,
                "fathersonmark", father.isEmpty() ? 0 : 1, "arrayindex", 0, "lockedBy", "", "censorAuditorId", "");
        if (!father.isEmpty()) {
            JsonObject head = manuscript(father);
            if (head == null) return result(false, "稿件不存在", null);
            m.addProperty("arrayindex", group(head).size());
            m.addProperty("columnid", Json.str(head, "columnid"));
            m.addProperty("columnname", Json.str(head, "columnname"));
        }
        manuscripts().add(m);
        return result(true, null, m);
    }

    private Object delete(Req req) {
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        List<JsonObject> rest = group(m);
        Json.remove(manuscripts(), "manuscriptid", Json.str(m, "manuscriptid"));
        rest.remove(m);
        renumber(rest);
        return result(true, null, null);
    }

    private static void renumber(List<JsonObject> group) {
        for (int i = 0; i < group.size(); i++) {
            group.get(i).addProperty("arrayindex", i);
        }
    }

    private Object wechatList(Req req) {
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        JsonArray out = new JsonArray();
        for (JsonObject x : group(m)) out.add(x);
        return result(true, null, out);
    }

    /** Moves an article up by uptime places within its WeChat group. */
    private Object upPosition(Req req) {
        JsonObject m = manuscript(req.param("manuscriptId"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        List<JsonObject> group = group(m);
        int from = group.indexOf(m);
        int to = from - req.intParam("uptime", 1);
        if (to < 0) return result(false, "已在首位", null);
        group.remove(from);
        group.add(to, m);
        renumber(group);
        return result(true, null, null);
    }

    private Object strategy(Req req) {
        JsonObject m = manuscript(req.param("manuscriptId"));
        if (m == null) return result(false, "稿件不存在", null);
        JsonElement s = state().getAsJsonObject("strategies").get(Json.str(m, "columnid"));
        if (s == null) return result(false, "审核策略不存在！", null);
        return result(true, null, Json.obj("censorsTrategyTemp", s));
    }

    private Object auditors(Req req) {
        if (caller(req) == null) return result(false, "未登录", null);
        JsonArray out = new JsonArray();
        JsonElement ids = state().getAsJsonObject("auditors").get(req.param("columnId", ""));
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject a = Json.find(server.store.list("accounts"), "userId", id.getAsString());
                out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
            }
        }
        return result(true, null, out);
    }

    private Object targets(String type, String prefix) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state().getAsJsonObject("targets").getAsJsonArray(type)) {
            JsonObject t = e.getAsJsonObject();
            out.add(Json.obj(prefix + "id", t.get("id"), prefix + "name", t.get("name")));
        }
        return result(true, null, out);
    }

    /**
     * A draft or sent-back manuscript goes to audit: a new audit round starts, with the named
     * auditor (if any) and the target systems.
     */
    private Object submit(Req req) {
        JsonObject user = caller(req);
        JsonObject m = manuscript(req.param("manuscriptIds"));
        if (user == null || m == null) return result(false, "稿件不存在", null);
        String status = Json.str(m, "status");
        if (!status.equals(STATUS_DRAFT) && !status.equals(STATUS_BACK)) return result(false, "稿件状态不能提交", null);
        m.addProperty("status", 1);
        m.addProperty("censorAuditorId", req.param("censorAuditorId", ""));
        m.addProperty("targetSystemIds", req.param("targetSystemIds", ""));
        server.store.list("dycmmedit.censorRecords." + Json.str(m, "manuscriptid"))
                .add(Json.obj("censortime", now(), "censorDetailOpition", new JsonArray()));
        return result(true, null, null);
    }

    private Object addAuditor(Req req) {
        JsonObject m = manuscript(req.param("manuscriptId"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        m.addProperty("censorAuditorId", req.param("censorAuditorId", ""));
        return result(true, null, null);
    }

    /**
     * An auditor (privilege 13) passes or sends back a waiting manuscript. A pass that named a
     * next-level auditor keeps it waiting for that auditor; otherwise it is passed.
     */
    private Object audit(Req req) {
        JsonObject user = caller(req);
        JsonObject m = manuscript(req.param("manuscriptids"));
        if (user == null || m == null) return result(false, "稿件不存在", null);
        String userId = Json.str(user, "userId");
        if (!privileges(userId).contains("13")) return result(false, "没有审核权限", null);
        if (!Json.str(m, "status").equals(STATUS_WAITING)) return result(false, "稿件不在审核中", null);
        boolean pass = req.intParam("censorResultType", 1) == 1;
        String next = Json.str(m, "censorAuditorId");
        boolean last = !pass || next.isEmpty() || next.equals(userId);
        if (!pass) {
            m.addProperty("status", Integer.parseInt(STATUS_BACK));
        } else if (last) {
            m.addProperty("status", Integer.parseInt(STATUS_PASSED));
        }
        if (last) m.addProperty("censorAuditorId", "");
        JsonArray rounds = server.store.list("dycmmedit.censorRecords." + Json.str(m, "manuscriptid"));
        if (rounds.size() == 0) rounds.add(Json.obj("censortime", now(), "censorDetailOpition", new JsonArray()));
        rounds.get(rounds.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition").add(Json.obj(
                "censorauditor", user.get("realName"), "censoropinion", req.param("censorOpinion", ""),
                "levelstate", last ? 2 : 1, "censorstate", pass ? 1 : 2));
        return result(true, null, null);
    }

    private Object history(Req req) {
        if (caller(req) == null) return result(false, "未登录", null);
        return result(true, null, server.store.list("dycmmedit.censorRecords." + req.param("manuscriptId", "")));
    }

    /** A short address for a video address, kept so the same address gets the same link. */
    private Object shortLink(Req req) {
        String url = req.param("url", "");
        if (!url.startsWith("http://") && !url.startsWith("https://") || url.length() <= "https://".length()) {
            return result(false, "视频地址有误", null);
        }
        JsonObject links = server.store.obj("dycmmedit.shortLinks");
        if (!links.has(url)) links.addProperty(url, "http://" + req.header("Host") + "/s/" + (links.size() + 1));
        return result(true, null, links.get(url).getAsString());
    }

    private Object weiboImage(Req req) {
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        return result(true, null, Json.str(m, "weixinlowimage"));
    }

    private Object delWeiboImage(Req req) {
        JsonObject m = manuscript(req.param("manuscriptid"));
        if (caller(req) == null || m == null) return result(false, "稿件不存在", null);
        m.addProperty("weixinlowimage", "");
        return result(true, null, null);
    }

    private Object folders(Req req) {
        if (caller(req) == null) return result(false, "未登录", null);
        String name = req.param("name", "");
        List<JsonObject> found = Json.filter(state().getAsJsonArray("folders"), f -> Json.str(f, "name").contains(name));
        int limit = req.intParam("pagelimit", 25);
        int page = req.intParam("page", 1);
        int totalPage = Math.max(1, (found.size() + limit - 1) / limit);
        return result(true, null, Json.obj("list", Json.page(found, page, limit), "page", page, "totalPage", totalPage));
    }

    private Object hojeColumns(Req req) {
        if (caller(req) == null) return result(false, "未登录", null);
        String fid = req.param("fid", "");
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.filter(state().getAsJsonArray("hojeColumns"), c -> Json.str(c, "fid").equals(fid))) out.add(c);
        return result(true, null, out);
    }
}

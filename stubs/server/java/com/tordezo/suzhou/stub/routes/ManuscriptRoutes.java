/*
 * Part of the stub server (stand-in for the app's servers): what the newsroom manuscript modules'
 * routes share (ReleaseRoutes, WebRoutes, WeiboRoutes, WechatRoutes, TvRoutes). Each module's state
 * lies under its own seed key: columns, users' profiles ("users": columns, privileges, audited
 * columns), censor strategies, sign-off targets and manuscripts with their audit history. A module
 * names its prefix, seed key and the few fields that differ, and overrides the hooks where its
 * server answers otherwise.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class ManuscriptRoutes {

    protected static final int PAGE_SIZE = 10;
    /** Each server's manuscript modules by their mainType, where copyManuscriptToOther puts its copy. */
    private static final Map<StubServer, Map<Integer, ManuscriptRoutes>> MODULES = new HashMap<>();

    protected final StubServer server;
    /** The module's base path ("/release/") and seed key ("release"). */
    protected final String base, key;
    /** A new manuscript's guids: mainGuid, and the module's own guid field (none when null). */
    private final String guidPrefix, ownGuidKey, ownGuidPrefix;
    private final int mainType;
    /** The fields a save takes over from the body, and the field of the HTML body (none when null). */
    private final String[] saved;
    private final String bodyKey;
    /** The targetMainType values copyManuscriptToOther accepts (a regex). */
    private final String otherTypes;
    /** The target fields censorTarget looks a target id up by and names it with. */
    private final String targetGuidKey, targetNameKey;

    protected ManuscriptRoutes(StubServer server, String base, String key, String guidPrefix, String ownGuidKey,
            String ownGuidPrefix, int mainType, String[] saved, String bodyKey, String otherTypes, String targetGuidKey, String targetNameKey) {
        this.server = server;
        this.base = base;
        this.key = key;
        this.guidPrefix = guidPrefix;
        this.ownGuidKey = ownGuidKey;
        this.ownGuidPrefix = ownGuidPrefix;
        this.mainType = mainType;
        this.saved = saved;
        this.bodyKey = bodyKey;
        this.otherTypes = otherTypes;
        this.targetGuidKey = targetGuidKey;
        this.targetNameKey = targetNameKey;
        synchronized (MODULES) {
            MODULES.computeIfAbsent(server, k -> new HashMap<>()).put(mainType, this);
        }
    }

    /** The routes whose paths all the modules but TV share. */
    protected void registerCommon() {
        StubServer s = server;
        String b = base;
        // The shared services of com.alnelix.common (pickers, storage) on the module's base URL; the
        // module's getParameter below also answers the file base's codes.
        BaseRoutes.registerAt(s, b);
        s.on("POST", b + "ParameterController/getParameter", this::parameter);
        s.on("POST", b + "UserInfoController/loginByMobile", this::loginByMobile);
        s.on("POST", b + "UserInfoController/loginBycas", this::loginBycas);
        s.on("POST", b + "ManuscriptMainController/getManuscriptByPage", this::manuscriptByPage);
        s.on("POST", b + "ManuscriptMainController/getRecycleManuscriptByPage", this::manuscriptByPage);
        s.on("POST", b + "ManuscriptMainController/getCensorTaskManuscriptByPage", this::censorTaskByPage);
        s.on("POST", b + "ManuscriptMainController/lockOrUnlockManuscript", this::lock);
        s.on("POST", b + "ManuscriptMainController/censorStrategyExist", this::censorStrategy);
        s.on("POST", b + "CensorController/isCanAuditTask", this::canAudit);
        s.on("POST", b + "CensorController/getCensorDetailOpition", this::history);
        s.on("POST", b + "NewTargetController/getManuscriptNewTargetByPage", this::censorTarget);
    }

    // ---- helpers

    protected JsonObject module() {
        return server.store.obj(key);
    }

    protected JsonArray manuscripts() {
        return server.store.list(key + ".manuscripts");
    }

    protected JsonObject manuscript(String guid) {
        return Json.find(manuscripts(), "mainGuid", guid);
    }

    /** What the censor routes (isCanAuditTask, getCensorDetailOpition, targets) look a task guid up in. */
    protected JsonObject task(String guid) {
        return manuscript(guid);
    }

    /** The status, creator and column fields of an audited item. */
    protected String statusKey(JsonObject o) {
        return "mainStatus";
    }

    protected String creator(JsonObject o) {
        return Json.str(o, "mainCreateUserId");
    }

    protected String column(JsonObject o) {
        return Json.str(o, "mainColumnId");
    }

    protected static JsonObject ok(Object data) {
        return Json.obj("status", true, "msg", "", "data", data);
    }

    protected static JsonObject done(String msg) {
        return Json.obj("status", true, "msg", msg);
    }

    protected static JsonObject fail(String msg) {
        return Json.obj("status", false, "msg", msg, "data", null);
    }

    protected static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account the request's userId/token headers name, or null when they don't match. */
    protected JsonObject account(Req req) {
        JsonObject a = Json.find(server.store.list("accounts"), "userId", String.valueOf(req.header("userId")));
        return a != null && Json.str(a, "token").equals(req.header("token")) ? a : null;
    }

    protected static String displayName(JsonObject account) {
        String real = Json.str(account, "realName");
        return real.isEmpty() ? Json.str(account, "userName") : real;
    }

    /** The module's profile of a user: columns, privileges and the columns audited ("users" in the seed). */
    protected JsonObject profile(String userId) {
        JsonObject users = module().getAsJsonObject("users");
        JsonElement p = users == null ? null : users.get(userId);
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    protected static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** A list parameter sent as a JSON array text ("[\"a\",\"b\"]"); a plain value is one item. */
    protected static List<String> idList(String text) {
        List<String> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        try {
            return strings(new JsonParser().parse(text));
        } catch (RuntimeException e) {
            out.add(text);
            return out;
        }
    }

    protected static JsonObject page(List<JsonObject> all, int currentPage) {
        int page = Math.max(1, currentPage);
        int totalPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return Json.obj("currentPage", page, "pageSize", PAGE_SIZE, "totalCount", all.size(), "totalPage", totalPage,
                "list", Json.page(all, page, PAGE_SIZE));
    }

    /** Newest first, by the given time field. */
    protected static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        list.sort((a, b) -> Json.str(b, timeKey).compareTo(Json.str(a, timeKey)));
        return list;
    }

    protected static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    protected static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The censor record now waiting (state 1) in the item's last submission, or null. */
    protected static JsonObject pending(JsonObject o) {
        JsonArray history = array(o, "history");
        if (history.size() == 0) return null;
        JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
        JsonObject last = details.size() == 0 ? null : details.get(details.size() - 1).getAsJsonObject();
        return last != null && num(last, "clbCensorState") == 1 ? last : null;
    }

    /** Whether some submission of the item names the user as an auditor. */
    protected static boolean named(JsonObject o, String userId) {
        for (JsonElement h : array(o, "history")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("censorDetailOpition")) {
                if (userId.equals(Json.str(d.getAsJsonObject(), "clbUserId"))) return true;
            }
        }
        return false;
    }

    /** The named auditor of a pending item, or else any auditor of its column. */
    protected boolean mayAudit(String userId, JsonObject o) {
        JsonObject p = num(o, statusKey(o)) == 1 ? pending(o) : null;
        if (p == null) return false;
        String named = Json.str(p, "clbUserId");
        return named.isEmpty() ? strings(profile(userId).get("audits")).contains(column(o)) : named.equals(userId);
    }

    // ---- entry

    protected Object parameter(Req req) {
        String code = req.param("parameterCode", "");
        JsonObject params = module().getAsJsonObject("parameters");
        JsonElement value = params == null ? null : params.get(code);
        // A stored value is a path on this server, so the answer names the server itself.
        String answer = value == null ? BaseRoutes.sharedParameter(req, code) : "http://" + req.header("Host") + "/" + value.getAsString();
        if (answer == null) return fail("参数" + code + "不存在");
        return ok(Json.arr(Json.obj("parameterCode", code, "parameterValue", answer, "tenantId", Json.str(module(), "tenantId"))));
    }

    protected Object loginByMobile(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject p = profile(Json.str(account, "userId"));
        JsonArray columns = new JsonArray(), all = new JsonArray(), privileges = new JsonArray();
        for (String id : strings(p.get("columns"))) columns.add(Json.obj("id", id));
        for (JsonElement c : server.store.list(key + ".columns")) all.add(Json.obj("id", Json.str(c.getAsJsonObject(), "id")));
        for (String id : strings(p.get("privileges"))) privileges.add(Json.obj("id", id));
        return ok(Json.obj("columnList", columns, "allColumnList", all, "privilegeList", privileges));
    }

    protected Object loginBycas(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonArray columns = new JsonArray();
        for (String id : strings(profile(Json.str(account, "userId")).get("columns"))) {
            JsonObject c = Json.find(server.store.list(key + ".columns"), "id", id);
            if (c != null) columns.add(c);
        }
        return ok(Json.obj("bigColumnId", Json.str(module(), "bigColumnId"), "columnList", columns,
                "allColumnList", server.store.list(key + ".columns")));
    }

    // ---- lists

    /**
     * resourceType 1: the caller's own manuscripts; 2: those of the caller's columns (userColumnIds).
     * mainIsDeleted 0 is the recycle bin.
     */
    protected Object manuscriptByPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        String userId = Json.str(account, "userId");
        String status = req.param("mainStatus", "");
        String header = req.param("mainHeader", "");
        int deleted = req.intParam("mainIsDeleted", 1);
        boolean own = "1".equals(req.param("resourceType"));
        List<String> columns = idList(req.param("userColumnIds"));
        List<JsonObject> list = Json.filter(manuscripts(), m -> num(m, "mainIsDeleted") == deleted
                && (status.isEmpty() || status.equals(Json.str(m, "mainStatus")))
                && Json.str(m, "mainHeader").contains(header)
                && (own ? userId.equals(Json.str(m, "mainCreateUserId")) : columns.contains(Json.str(m, "mainColumnId"))));
        return ok(page(newestFirst(list, "mainCreateTime"), req.intParam("currentPage", 1)));
    }

    /**
     * The audit tasks of the caller: manuscripts submitted in the columns the caller audits or
     * naming the caller as auditor; clbCensorState filters by the task's state (1 waiting, 2
     * passed, 3 sent back).
     */
    protected Object censorTaskByPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        String userId = Json.str(account, "userId");
        List<String> audits = strings(profile(userId).get("audits"));
        String state = req.param("clbCensorState", "");
        String header = req.param("mainHeader", "");
        List<JsonObject> list = Json.filter(manuscripts(), m -> {
            if (num(m, "mainIsDeleted") != 1 || array(m, "history").size() == 0) return false;
            return (named(m, userId) || audits.contains(Json.str(m, "mainColumnId")))
                    && (state.isEmpty() || state.equals(Json.str(m, "mainStatus")))
                    && Json.str(m, "mainHeader").contains(header);
        });
        return ok(page(newestFirst(list, "mainCreateTime"), req.intParam("currentPage", 1)));
    }

    /** The users who audit the given column here: the auditors a submission may name. */
    protected Object censorPersons(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        String columnId = req.param("columnId", "");
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.filter(server.store.list("accounts"),
                a -> strings(profile(Json.str(a, "userId")).get("audits")).contains(columnId))) {
            out.add(Json.obj("id", a.get("userId"), "name", displayName(a)));
        }
        return ok(out);
    }

    // ---- one manuscript

    protected Object manuscriptByGuid(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        return m == null ? fail("稿件不存在") : ok(m);
    }

    /** Whether a save may go without a title. */
    protected boolean untitledAllowed(JsonObject body) {
        return false;
    }

    /** A new manuscript of the caller's (its guids made from the id). */
    protected JsonObject newManuscript(JsonObject account, String id) {
        JsonObject m = Json.obj("mainGuid", guidPrefix + id);
        if (ownGuidKey != null) m.addProperty(ownGuidKey, ownGuidPrefix + id);
        m.addProperty("mainType", mainType);
        m.addProperty("mainStatus", 0);
        m.addProperty("mainIsDeleted", 1);
        m.addProperty("mainCreateUserId", Json.str(account, "userId"));
        m.addProperty("mainCreateUserName", displayName(account));
        m.addProperty("mainCreateTime", now());
        m.add("history", new JsonArray());
        return m;
    }

    protected Object save(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        if (Json.str(body, "mainHeader").trim().isEmpty() && !untitledAllowed(body)) return fail("稿件标题不能为空");
        String guid = Json.str(body, "mainGuid");
        JsonObject m = guid.isEmpty() ? null : manuscript(guid);
        if (m == null) {
            m = newManuscript(account, server.store.newId());
            manuscripts().add(m);
        } else if (num(m, "mainStatus") == 1 && !mayAudit(Json.str(account, "userId"), m)) {
            return fail("稿件审核中，不能修改");
        }
        for (String f : saved) if (body.has(f) && !body.get(f).isJsonNull()) m.add(f, body.get(f));
        m.addProperty("mainLastModifier", displayName(account));
        m.addProperty("mainLastModifyTime", now());
        return ok(m);
    }

    protected Object lock(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        m.addProperty("locked", "true".equals(req.param("lockOrUnlock")));
        return ok(null);
    }

    protected JsonObject strategy(String columnId) {
        JsonObject all = module().getAsJsonObject("strategies");
        JsonElement s = all == null ? null : all.get(columnId);
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : null;
    }

    protected Object strategyAnswer(String columnId) {
        JsonObject s = strategy(columnId);
        return s == null ? fail("审核策略不存在") : ok(Json.arr(s));
    }

    protected Object censorStrategy(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        return strategyAnswer(m == null ? "" : column(m));
    }

    protected Object canAudit(Req req) {
        JsonObject account = account(req);
        JsonObject o = task(req.param("taskGuid", ""));
        return account != null && o != null && mayAudit(Json.str(account, "userId"), o) ? ok(null) : fail("无审核权限");
    }

    protected Object history(Req req) {
        JsonObject o = task(req.param("taskGuid", ""));
        return o == null ? fail("稿件不存在") : ok(array(o, "history"));
    }

    // ---- audit workflow

    /** What a submission records as the item's targets (targetIds). */
    protected JsonElement submittedTargets(Req req) {
        return new JsonParser().parse(req.param("targetSystemIds", "[]"));
    }

    protected Object submit(Req req) {
        return submit(req, manuscript(req.param("mainGuid", "")));
    }

    protected Object submit(Req req, JsonObject o) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        if (o == null) return fail("稿件不存在");
        int status = num(o, statusKey(o));
        if (status != 0 && status != 3) return fail("当前状态的稿件不能提交");
        if (!Json.str(account, "userId").equals(creator(o))) return fail("只能提交自己的稿件");
        JsonObject s = strategy(column(o));
        if (s == null) return fail("审核策略不存在");
        if (num(s, "cstIsNominator") == 1 && req.param("censorAuditorId", "").isEmpty()) return fail("审核人不能为空");
        o.addProperty(statusKey(o), 1);
        o.addProperty("mainSubmitTime", now());
        o.add("targetIds", submittedTargets(req));
        JsonArray history = array(o, "history");
        JsonArray detail = Json.arr(Json.obj("clbName", "一审", "clbUserName", req.param("censorAuditor", ""),
                "clbUserId", req.param("censorAuditorId", ""), "clbCensorState", 1, "clbCensorType", 0,
                "clbCensorOpinion", "", "clbCensorTime", ""));
        history.add(Json.obj("tsnGuid", server.store.newId(), "tsnSubmitNum", history.size() + 1, "tsnSubmitTime", now(),
                "censorDetailOpition", detail));
        return done("提交成功");
    }

    protected Object audit(Req req) {
        return audit(req, manuscript(req.param("mainGuid", "")));
    }

    protected Object audit(Req req, JsonObject o) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        if (o == null) return fail("稿件不存在");
        if (!mayAudit(Json.str(account, "userId"), o)) return fail("没有审核权限");
        int result = req.intParam("censorResultType", 0);
        if (result != 2 && result != 3) return fail("审核结果不正确");
        JsonObject last = pending(o);
        last.addProperty("clbCensorState", result);
        last.addProperty("clbUserName", displayName(account));
        last.addProperty("clbUserId", Json.str(account, "userId"));
        last.addProperty("clbCensorOpinion", req.param("censorOpinion", ""));
        last.addProperty("clbCensorTime", now());
        // A pass that names a next auditor keeps the item in audit at the next level.
        if (result == 2 && !req.param("nominatorId", "").isEmpty()) {
            JsonArray history = array(o, "history");
            JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
            details.add(Json.obj("clbName", (details.size() + 1) + "审", "clbUserName", req.param("nominator", ""),
                    "clbUserId", req.param("nominatorId", ""), "clbCensorState", 1, "clbCensorType", 0,
                    "clbCensorOpinion", "", "clbCensorTime", ""));
            return done("审核通过,已提交下一审核人");
        }
        o.addProperty(statusKey(o), result);
        return done(result == 2 ? "审核通过" : "已打回");
    }

    protected List<JsonObject> targetsOf(String columnId) {
        return Json.filter(server.store.list(key + ".targets"), t -> columnId.equals(Json.str(t, "columnId")));
    }

    /**
     * The column's targets, split into the module's own kind (seed "kind" equal to it, answered as
     * <kind>TargetList with <kind>TargetGuid/Name) and the CRE systems (creTargetList).
     */
    protected Object targetsByKind(Req req, String kind) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", m == null ? "" : Json.str(m, "mainColumnId"));
        JsonArray own = new JsonArray(), cre = new JsonArray();
        for (JsonObject t : targetsOf(columnId)) {
            if (kind.equals(Json.str(t, "kind"))) {
                own.add(Json.obj(kind + "TargetGuid", t.get("guid"), kind + "TargetName", t.get("name")));
            } else {
                cre.add(Json.obj("creTargetGuid", t.get("guid"), "creTargetName", t.get("name"), "columnId", t.get("columnId")));
            }
        }
        return ok(Json.obj(kind + "TargetList", own, "creTargetList", cre));
    }

    /** The name of the target with the given id, or null. */
    protected String targetName(String id) {
        JsonObject t = Json.find(server.store.list(key + ".targets"), targetGuidKey, id);
        return t == null ? null : Json.str(t, targetNameKey);
    }

    protected Object censorTarget(Req req) {
        JsonObject o = task(req.param("mainGuid", ""));
        if (o == null) return fail("稿件不存在");
        JsonArray list = new JsonArray();
        for (String id : strings(o.get("targetIds"))) {
            String name = targetName(id);
            if (name != null) list.add(Json.obj("manuscriptTargetName", name));
        }
        return ok(Json.obj("list", list));
    }

    /** What batchDistribute signs off under a guid. */
    protected JsonObject distributed(Req req, String guid) {
        return manuscript(guid);
    }

    /** Whether the user may sign the item off; privileged: the user holds PID_CMEDIT_DISTRIBUTE. */
    protected boolean mayDistribute(String userId, boolean privileged, JsonObject o) {
        return privileged;
    }

    protected Object batchDistribute(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        List<String> targets = idList(req.param("targetIds"));
        if (targets.isEmpty()) return fail("签发目标不能为空");
        String userId = Json.str(account, "userId");
        boolean privileged = strings(profile(userId).get("privileges")).contains("PID_CMEDIT_DISTRIBUTE");
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject o = distributed(req, guid);
            if (o == null || !mayDistribute(userId, privileged, o)) continue;
            JsonArray to = array(o, "distributedTo");
            for (String t : targets) to.add(t);
            n++;
        }
        return n == 0 ? fail("签发失败") : done("签发成功");
    }

    // ---- copy, delete, recycle bin

    protected Object copy(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        JsonObject c = m.deepCopy();
        String id = server.store.newId();
        c.addProperty("mainGuid", guidPrefix + id);
        if (ownGuidKey != null) c.addProperty(ownGuidKey, ownGuidPrefix + id);
        c.addProperty("mainStatus", 0);
        c.addProperty("mainCreateUserId", Json.str(account, "userId"));
        c.addProperty("mainCreateUserName", displayName(account));
        c.addProperty("mainCreateTime", now());
        c.add("history", new JsonArray());
        c.remove("distributedTo");
        c.remove("targetIds");
        manuscripts().add(c);
        return ok(c);
    }

    /**
     * A copy as another type: a new manuscript of the caller in the target module, from the source's
     * title and body (a body without HTML goes in as one paragraph), in no column yet.
     */
    protected Object copyToOther(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String type = req.param("targetMainType", "");
        if (m == null) return fail("稿件不存在");
        if (!type.matches(otherTypes)) return fail("目标稿件类型不正确");
        ManuscriptRoutes target;
        synchronized (MODULES) {
            target = MODULES.get(server).get(Integer.parseInt(type));
        }
        String text = Json.str(m, "mainTextContent");
        JsonObject c = target.newManuscript(account, server.store.newId());
        c.addProperty("mainHeader", Json.str(m, "mainHeader"));
        c.addProperty("mainTextContent", text);
        if (target.bodyKey != null) {
            c.addProperty(target.bodyKey, bodyKey != null ? Json.str(m, bodyKey)
                    : "<p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p>");
        }
        target.manuscripts().add(c);
        return done("复制成功");
    }

    /** Moves the manuscripts the parameter lists to the bin (0) or back (1). */
    protected Object setDeleted(Req req, String param, int deleted) {
        int n = 0;
        for (String guid : idList(req.param(param))) {
            JsonObject m = manuscript(guid);
            if (m != null) {
                m.addProperty("mainIsDeleted", deleted);
                n++;
            }
        }
        return n == 0 ? fail("稿件不存在") : done("");
    }

    protected Object deleteReal(Req req) {
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m != null && num(m, "mainIsDeleted") == 0) n += Json.remove(manuscripts(), "mainGuid", guid);
        }
        return n == 0 ? fail("稿件不存在") : done("");
    }

    /** Empties the caller's bin of the given manuscript type. */
    protected Object clearRecycle(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        int type = req.intParam("mainType", -1);
        String userId = Json.str(account, "userId");
        JsonArray list = manuscripts();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = list.get(i).getAsJsonObject();
            if (num(m, "mainIsDeleted") == 0 && num(m, "mainType") == type && userId.equals(Json.str(m, "mainCreateUserId"))) {
                list.remove(i);
            }
        }
        return done("");
    }
}

/*
 * Part of the stub server (stand-in for the app's servers): the WeChat manuscript module
 * (com.alnelix.wechat). Its NativeApp address is <server>/wechat/, and
 * getParameter(PUB_CMEDIT_WECHAT_SERVER) answers the same prefix as the module's base URL, so every
 * call of the module (and of the shared screens it opens) lands under /wechat/. State under the
 * seed key "wechat": columns, users' columns/privileges/audited columns, censor strategies,
 * sign-off targets (WeChat accounts and CRE systems), manuscripts (mainType 1) and image-text
 * combinations, each with its audit history; the column reviewers are the shared "base.censors".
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
import java.util.List;

public final class WechatRoutes {

    private static final int PAGE_SIZE = 10;
    /** The most manuscripts one combination holds. */
    private static final int MAX_RELATIONS = 8;
    private static final String B = "/wechat/";

    private StubServer server;

    private WechatRoutes() {
    }

    public static void register(StubServer s) {
        WechatRoutes r = new WechatRoutes();
        r.server = s;
        // The shared services of com.alnelix.common (pickers, storage) on the module's base URL; the
        // module's getParameter below also answers the file base's codes.
        BaseRoutes.registerAt(s, B);
        s.on("POST", B + "ParameterController/getParameter", r::parameter);
        s.on("POST", B + "UserInfoController/loginByMobile", r::loginByMobile);
        s.on("POST", B + "UserInfoController/loginBycas", r::loginBycas);
        s.on("POST", B + "ManuscriptMainController/getManuscriptByPage", r::manuscriptByPage);
        s.on("POST", B + "ManuscriptMainController/getRecycleManuscriptByPage", r::manuscriptByPage);
        s.on("POST", B + "ManuscriptMainController/getCensorTaskManuscriptByPage", r::censorTaskByPage);
        s.on("POST", B + "ManuscriptMainController/lockOrUnlockManuscript", r::lock);
        s.on("POST", B + "ManuscriptMainController/censorStrategyExist", req -> {
            JsonObject m = r.manuscript(req.param("mainGuid", ""));
            return r.strategyAnswer(m == null ? "" : column(m));
        });
        s.on("POST", B + "WechatController/getWechatManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "WechatController/saveOrUpdateWechatManuscript", r::save);
        s.on("POST", B + "WechatController/submitWechat", req -> r.submit(req, r.manuscript(req.param("mainGuid", ""))));
        s.on("POST", B + "WechatController/auditWechat", req -> r.audit(req, r.manuscript(req.param("mainGuid", ""))));
        s.on("POST", B + "WechatController/getWechatTargetSystem", r::targetSystem);
        // The interface names this path with a trailing space; either form is served.
        s.on("POST", B + "WechatController/copyWechatToWechat", r::copy);
        s.on("POST", B + "WechatController/copyWechatToWechat ", r::copy);
        s.on("POST", B + "WechatController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "WechatController/deleteWechatManuscript", req -> r.setDeleted(req, 0));
        s.on("POST", B + "WechatRecycleController/restoreWechatManuscript", req -> r.setDeleted(req, 1));
        s.on("POST", B + "WechatRecycleController/deleteWechatManuscriptReal", r::deleteReal);
        s.on("POST", B + "CensorController/isCanAuditTask", r::canAudit);
        s.on("POST", B + "CensorController/getCensorDetailOpition", r::history);
        s.on("POST", B + "NewTargetController/getManuscriptNewTargetByPage", r::censorTarget);
        s.on("POST", B + "WechatNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "WechatCombinationController/saveOrUpdateWechatCombination", r::saveCombination);
        s.on("POST", B + "WechatCombinationController/getCombinationByCtGuid", r::combinationByGuid);
        s.on("POST", B + "WechatCombinationController/getWechatCombinationByPage", r::combinationByPage);
        s.on("POST", B + "WechatCombinationController/censorStrategyExist", req -> r.strategyAnswer(req.param("wcColumnId", "")));
        s.on("POST", B + "WechatCombinationController/getCensorPersonList", r::censorPersons);
        s.on("POST", B + "WechatCombinationController/submitConbination", req -> r.submit(req, r.combination(req.param("wcCtGuid", ""))));
        s.on("POST", B + "WechatCombinationController/auditConbination", req -> r.audit(req, r.combination(req.param("wcCtGuid", ""))));
        s.on("POST", B + "WechatCombinationController/deleteOrRestoreCombination", r::deleteOrRestoreCombination);
        s.on("POST", B + "WechatCombinationController/addRelation", r::addRelation);
    }

    // ---- helpers

    private JsonObject wechat() {
        return server.store.obj("wechat");
    }

    private JsonArray manuscripts() {
        return server.store.list("wechat.manuscripts");
    }

    private JsonArray combinations() {
        return server.store.list("wechat.combinations");
    }

    private JsonObject manuscript(String guid) {
        return Json.find(manuscripts(), "mainGuid", guid);
    }

    private JsonObject combination(String guid) {
        return Json.find(combinations(), "wcCtGuid", guid);
    }

    /** A manuscript or a combination: both go through the same audit workflow. */
    private JsonObject item(String guid) {
        JsonObject m = manuscript(guid);
        return m != null ? m : combination(guid);
    }

    private static boolean isCombination(JsonObject o) {
        return o.has("wcCtGuid") && !o.has("mainGuid");
    }

    private static String statusKey(JsonObject o) {
        return isCombination(o) ? "wcStatus" : "mainStatus";
    }

    private static String creator(JsonObject o) {
        return Json.str(o, isCombination(o) ? "ctCreateUserId" : "mainCreateUserId");
    }

    private static String column(JsonObject o) {
        return Json.str(o, isCombination(o) ? "wcColumnId" : "mainColumnId");
    }

    private static JsonObject ok(Object data) {
        return Json.obj("status", true, "msg", "", "data", data);
    }

    private static JsonObject done(String msg) {
        return Json.obj("status", true, "msg", msg);
    }

    private static JsonObject fail(String msg) {
        return Json.obj("status", false, "msg", msg, "data", null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account the request's userId/token headers name, or null when they don't match. */
    private JsonObject account(Req req) {
        JsonObject a = Json.find(server.store.list("accounts"), "userId", String.valueOf(req.header("userId")));
        return a != null && Json.str(a, "token").equals(req.header("token")) ? a : null;
    }

    private static String displayName(JsonObject account) {
        String real = Json.str(account, "realName");
        return real.isEmpty() ? Json.str(account, "userName") : real;
    }

    /** The module's profile of a user: columns, privileges and the columns audited ("users" in the seed). */
    private JsonObject profile(String userId) {
        JsonObject users = wechat().getAsJsonObject("users");
        JsonElement p = users == null ? null : users.get(userId);
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** A list parameter sent as a JSON array text ("[\"a\",\"b\"]"); a plain value is one item. */
    private static List<String> idList(String text) {
        List<String> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        try {
            return strings(new JsonParser().parse(text));
        } catch (RuntimeException e) {
            out.add(text);
            return out;
        }
    }

    private static JsonObject page(List<JsonObject> all, int currentPage) {
        int page = Math.max(1, currentPage);
        int totalPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return Json.obj("currentPage", page, "pageSize", PAGE_SIZE, "totalCount", all.size(), "totalPage", totalPage,
                "list", Json.page(all, page, PAGE_SIZE));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        list.sort((a, b) -> Json.str(b, timeKey).compareTo(Json.str(a, timeKey)));
        return list;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The censor record now waiting (state 1) in the item's last submission, or null. */
    private static JsonObject pending(JsonObject o) {
        JsonArray history = array(o, "history");
        if (history.size() == 0) return null;
        JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
        JsonObject last = details.size() == 0 ? null : details.get(details.size() - 1).getAsJsonObject();
        return last != null && num(last, "clbCensorState") == 1 ? last : null;
    }

    /** Whether some submission of the item names the user as an auditor. */
    private static boolean named(JsonObject o, String userId) {
        for (JsonElement h : array(o, "history")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("censorDetailOpition")) {
                if (userId.equals(Json.str(d.getAsJsonObject(), "clbUserId"))) return true;
            }
        }
        return false;
    }

    /** The named auditor of a pending item, or else any auditor of its column. */
    private boolean mayAudit(String userId, JsonObject o) {
        JsonObject p = num(o, statusKey(o)) == 1 ? pending(o) : null;
        if (p == null) return false;
        String named = Json.str(p, "clbUserId");
        return named.isEmpty() ? strings(profile(userId).get("audits")).contains(column(o)) : named.equals(userId);
    }

    // ---- entry

    private Object parameter(Req req) {
        String code = req.param("parameterCode", "");
        JsonObject params = wechat().getAsJsonObject("parameters");
        JsonElement value = params == null ? null : params.get(code);
        String answer = value == null ? BaseRoutes.sharedParameter(req, code) : "http://" + req.header("Host") + "/" + value.getAsString();
        if (answer == null) return fail("参数" + code + "不存在");
        return ok(Json.arr(Json.obj("parameterCode", code, "parameterValue", answer, "tenantId", Json.str(wechat(), "tenantId"))));
    }

    private Object loginByMobile(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject p = profile(Json.str(account, "userId"));
        JsonArray columns = new JsonArray(), all = new JsonArray(), privileges = new JsonArray();
        for (String id : strings(p.get("columns"))) columns.add(Json.obj("id", id));
        for (JsonElement c : server.store.list("wechat.columns")) all.add(Json.obj("id", Json.str(c.getAsJsonObject(), "id")));
        for (String id : strings(p.get("privileges"))) privileges.add(Json.obj("id", id));
        return ok(Json.obj("columnList", columns, "allColumnList", all, "privilegeList", privileges));
    }

    private Object loginBycas(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonArray columns = new JsonArray();
        for (String id : strings(profile(Json.str(account, "userId")).get("columns"))) {
            JsonObject c = Json.find(server.store.list("wechat.columns"), "id", id);
            if (c != null) columns.add(c);
        }
        return ok(Json.obj("bigColumnId", Json.str(wechat(), "bigColumnId"), "columnList", columns,
                "allColumnList", server.store.list("wechat.columns")));
    }

    // ---- manuscript lists

    /**
     * resourceType 1: the caller's own manuscripts; 2: those of the caller's columns (userColumnIds).
     * mainIsDeleted 0 is the recycle bin.
     */
    private Object manuscriptByPage(Req req) {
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
     * naming the caller as auditor; clbCensorState filters by the manuscript's state (1 waiting, 2
     * passed, 3 sent back).
     */
    private Object censorTaskByPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        String userId = Json.str(account, "userId");
        List<String> audits = strings(profile(userId).get("audits"));
        String state = req.param("clbCensorState", "");
        String header = req.param("mainHeader", "");
        List<JsonObject> list = Json.filter(manuscripts(), m -> num(m, "mainIsDeleted") == 1 && array(m, "history").size() > 0
                && (named(m, userId) || audits.contains(Json.str(m, "mainColumnId")))
                && (state.isEmpty() || state.equals(Json.str(m, "mainStatus")))
                && Json.str(m, "mainHeader").contains(header));
        return ok(page(newestFirst(list, "mainCreateTime"), req.intParam("currentPage", 1)));
    }

    // ---- one manuscript

    private Object manuscriptByGuid(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        return m == null ? fail("稿件不存在") : ok(m);
    }

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "wcH5Content", "mainColumnId",
            "mainColumnName", "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName",
            "wcLowImage", "wcLowImageH5", "wcNickname", "wcSourceUrl"};

    /** A manuscript needs a title, but for the empty one a combination creates (isAuto "1"). */
    private Object save(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        if (Json.str(body, "mainHeader").trim().isEmpty() && !"1".equals(Json.str(body, "isAuto"))) return fail("稿件标题不能为空");
        String guid = Json.str(body, "mainGuid");
        JsonObject m = guid.isEmpty() ? null : manuscript(guid);
        if (m == null) {
            String id = server.store.newId();
            m = Json.obj("mainGuid", "wx-" + id, "wcGuid", "wcg-" + id, "mainType", 1, "mainStatus", 0,
                    "mainIsDeleted", 1, "mainHeader", "", "mainCreateUserId", Json.str(account, "userId"),
                    "mainCreateUserName", displayName(account), "mainCreateTime", now(), "history", new JsonArray());
            manuscripts().add(m);
        } else if (num(m, "mainStatus") == 1 && !mayAudit(Json.str(account, "userId"), m)) {
            return fail("稿件审核中，不能修改");
        }
        for (String f : SAVED) if (body.has(f) && !body.get(f).isJsonNull()) m.add(f, body.get(f));
        m.addProperty("mainLastModifier", displayName(account));
        m.addProperty("mainLastModifyTime", now());
        return ok(m);
    }

    private Object lock(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        m.addProperty("locked", "true".equals(req.param("lockOrUnlock")));
        return ok(null);
    }

    private JsonObject strategy(String columnId) {
        JsonObject all = wechat().getAsJsonObject("strategies");
        JsonElement s = all == null ? null : all.get(columnId);
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : null;
    }

    private Object strategyAnswer(String columnId) {
        JsonObject s = strategy(columnId);
        return s == null ? fail("审核策略不存在") : ok(Json.arr(s));
    }

    private Object canAudit(Req req) {
        JsonObject account = account(req);
        JsonObject o = item(req.param("taskGuid", ""));
        return account != null && o != null && mayAudit(Json.str(account, "userId"), o) ? ok(null) : fail("无审核权限");
    }

    private Object history(Req req) {
        JsonObject o = item(req.param("taskGuid", ""));
        return o == null ? fail("稿件不存在") : ok(array(o, "history"));
    }

    // ---- audit workflow (manuscripts and combinations)

    private Object submit(Req req, JsonObject o) {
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
        o.add("targetIds", Json.tree(idList(req.param("targetSystemIds"))));
        JsonArray history = array(o, "history");
        JsonArray detail = Json.arr(Json.obj("clbName", "一审", "clbUserName", req.param("censorAuditor", ""),
                "clbUserId", req.param("censorAuditorId", ""), "clbCensorState", 1, "clbCensorType", 0,
                "clbCensorOpinion", "", "clbCensorTime", ""));
        history.add(Json.obj("tsnGuid", server.store.newId(), "tsnSubmitNum", history.size() + 1, "tsnSubmitTime", now(),
                "censorDetailOpition", detail));
        return done("提交成功");
    }

    private Object audit(Req req, JsonObject o) {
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

    /** The WeChat accounts and CRE systems of a column (seed "targets": wcTargetGuid or creTargetGuid). */
    private Object targetSystem(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", req.param("mainColumnId", m == null ? "" : Json.str(m, "mainColumnId")));
        JsonArray wechatTargets = new JsonArray(), creTargets = new JsonArray();
        for (JsonObject t : Json.filter(server.store.list("wechat.targets"), t -> columnId.equals(Json.str(t, "columnId")))) {
            (t.has("wcTargetGuid") ? wechatTargets : creTargets).add(t);
        }
        return ok(Json.obj("wechatTargetList", wechatTargets, "creTargetList", creTargets));
    }

    private String targetName(String id) {
        for (JsonElement e : server.store.list("wechat.targets")) {
            JsonObject t = e.getAsJsonObject();
            if (id.equals(Json.str(t, "wcTargetGuid")) || id.equals(Json.str(t, "creTargetGuid"))) {
                return Json.str(t, t.has("wcTargetGuid") ? "wcTargetName" : "creTargetName");
            }
        }
        return null;
    }

    private Object censorTarget(Req req) {
        JsonObject o = item(req.param("mainGuid", ""));
        if (o == null) return fail("稿件不存在");
        JsonArray list = new JsonArray();
        for (String id : strings(o.get("targetIds"))) {
            String name = targetName(id);
            if (name != null) list.add(Json.obj("manuscriptTargetName", name));
        }
        return ok(Json.obj("list", list));
    }

    /** Manuscripts need the distribute privilege; combinations (isCombinate) are signed by their creator. */
    private Object batchDistribute(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        List<String> targets = idList(req.param("targetIds"));
        if (targets.isEmpty()) return fail("签发目标不能为空");
        String userId = Json.str(account, "userId");
        boolean mayDistribute = strings(profile(userId).get("privileges")).contains("PID_CMEDIT_DISTRIBUTE");
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject o = "true".equals(req.param("isCombinate")) ? combination(guid) : manuscript(guid);
            if (o == null || (isCombination(o) ? !userId.equals(creator(o)) : !mayDistribute)) continue;
            JsonArray to = array(o, "distributedTo");
            for (String t : targets) to.add(t);
            n++;
        }
        return n == 0 ? fail("签发失败") : done("签发成功");
    }

    // ---- copy, delete, recycle bin

    private Object copy(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        JsonObject c = m.deepCopy();
        String id = server.store.newId();
        c.addProperty("mainGuid", "wx-" + id);
        c.addProperty("wcGuid", "wcg-" + id);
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

    /** Another module's copy is recorded here (the target module keeps its own manuscripts). */
    private Object copyToOther(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String type = req.param("targetMainType", "");
        if (m == null) return fail("稿件不存在");
        if (!type.matches("[02-4]")) return fail("目标稿件类型不正确");
        server.store.list("wechat.copiedToOther").add(Json.obj("mainGuid", Json.str(m, "mainGuid"), "targetMainType", type,
                "mainHeader", Json.str(m, "mainHeader")));
        return done("复制成功");
    }

    private Object setDeleted(Req req, int deleted) {
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m != null) {
                m.addProperty("mainIsDeleted", deleted);
                n++;
            }
        }
        return n == 0 ? fail("稿件不存在") : done("");
    }

    private Object deleteReal(Req req) {
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m != null && num(m, "mainIsDeleted") == 0) n += Json.remove(manuscripts(), "mainGuid", guid);
        }
        return n == 0 ? fail("稿件不存在") : done("");
    }

    // ---- image-text combinations

    /** The relations whose manuscripts are still there (not in the bin), in their order. */
    private List<JsonObject> liveRelations(JsonObject ct) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Json.filter(array(ct, "relations"), r -> true)) {
            JsonObject m = Json.find(manuscripts(), "wcGuid", Json.str(r, "wcGuid"));
            if (m == null || num(m, "mainIsDeleted") != 1) continue;
            JsonObject shown = r.deepCopy();
            shown.add("wechatManuscript", m);
            out.add(shown);
        }
        out.sort((a, b) -> num(a, "wcCtrOrder") - num(b, "wcCtrOrder"));
        return out;
    }

    private Object saveCombination(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        if (Json.str(body, "wcCtName").trim().isEmpty()) return fail("组合标题不能为空");
        if (Json.str(body, "wcColumnId").isEmpty()) return fail("栏目不能为空");
        String guid = Json.str(body, "wcCtGuid");
        JsonObject ct = guid.isEmpty() ? null : combination(guid);
        if (ct == null) {
            ct = Json.obj("wcCtGuid", "ct-" + server.store.newId(), "wcStatus", 0, "wcIsDeleted", 1,
                    "ctCreateUserId", Json.str(account, "userId"), "ctCreateUserName", displayName(account),
                    "ctCreateTime", now(), "tenantId", Json.str(wechat(), "tenantId"), "relations", new JsonArray(),
                    "history", new JsonArray());
            combinations().add(ct);
        } else if (num(ct, "wcStatus") == 1) {
            return fail("组合审核中，不能修改");
        }
        for (String f : new String[] {"wcCtName", "wcColumnId", "wcColumnName", "wcFolderId", "wcFolderName"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) ct.add(f, body.get(f));
        }
        ct.addProperty("ctLastModifier", displayName(account));
        ct.addProperty("ctLastModifierTime", now());
        return done("");
    }

    private Object combinationByGuid(Req req) {
        JsonObject ct = combination(req.param("ctGuid", ""));
        if (ct == null) return fail("组合不存在");
        JsonObject out = ct.deepCopy();
        out.remove("relations");
        out.add("relationList", Json.tree(liveRelations(ct)));
        return ok(out);
    }

    /** The combinations of the caller's columns; wcIsDeleted 0 is the recycle bin. */
    private Object combinationByPage(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        String status = req.param("wcStatus", "");
        int deleted = req.intParam("wcIsDeleted", 1);
        List<String> columns = idList(req.param("userColumnIds"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ct : Json.filter(combinations(), ct -> num(ct, "wcIsDeleted") == deleted
                && (status.isEmpty() || status.equals(Json.str(ct, "wcStatus"))) && columns.contains(Json.str(ct, "wcColumnId")))) {
            JsonObject row = ct.deepCopy();
            row.remove("relations");
            row.addProperty("relationCount", liveRelations(ct).size());
            list.add(row);
        }
        return ok(page(newestFirst(list, "ctCreateTime"), req.intParam("currentPage", 1)));
    }

    /** The reviewers of the combination's column. */
    private Object censorPersons(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        JsonArray out = new JsonArray();
        for (JsonElement id : server.store.list("base.censors." + req.param("columnId", ""))) {
            JsonObject a = Json.find(server.store.list("accounts"), "userId", id.getAsString());
            if (a != null) out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
        }
        return ok(out);
    }

    private Object deleteOrRestoreCombination(Req req) {
        int deleted = req.intParam("mainIsDeleted", 1);
        int n = 0;
        for (String guid : idList(req.param("ctGuids"))) {
            JsonObject ct = combination(guid);
            if (ct != null) {
                ct.addProperty("wcIsDeleted", deleted);
                n++;
            }
        }
        return n == 0 ? fail("组合不存在") : done("");
    }

    private Object addRelation(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        JsonObject ct = combination(Json.str(body, "wcCtGuid"));
        if (ct == null) return fail("组合不存在");
        String wcGuid = Json.str(body, "wcGuid");
        if (Json.find(manuscripts(), "wcGuid", wcGuid) == null) return fail("稿件不存在");
        List<JsonObject> live = liveRelations(ct);
        for (JsonObject r : live) if (wcGuid.equals(Json.str(r, "wcGuid"))) return fail("稿件已在组合中");
        if (live.size() >= MAX_RELATIONS) return fail("组合最多" + MAX_RELATIONS + "篇稿件");
        JsonObject relation = Json.obj("wcCtrGuid", "ctr-" + server.store.newId(), "wcCtGuid", Json.str(ct, "wcCtGuid"),
                "wcGuid", wcGuid, "wcCtrOrder", Integer.parseInt(Json.str(body, "wcCtrOrder")),
                "ctrCreateUserId", Json.str(account, "userId"), "ctrCreateUserName", displayName(account), "ctrCreateTime", now());
        array(ct, "relations").add(relation);
        return ok(relation);
    }
}

/*
 * Part of the stub server (stand-in for the app's servers): the Weibo manuscript module
 * (com.alnelix.weiblo, the "Weibo" and "Sina" tools). Its NativeApp address is <server>/weiblo/,
 * and getParameter(PUB_CMEDIT_WEIBO_SERVER) answers the same prefix as the module's base URL, so
 * every call of the module (and of the shared screens it opens) lands under /weiblo/. State under the seed
 * key "weibo": columns, users' columns/privileges/audited columns, censor strategies, sign-off
 * targets (microblog accounts and CRE systems), manuscripts (mainType 2, with their audit history)
 * and the short links made for video addresses.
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

public final class WeiboRoutes {

    private static final int PAGE_SIZE = 10;
    private static final String B = "/weiblo/";
    /** Where the short links of video addresses live (MbManuscriptController/changeVideoUrl). */
    private static final String SHORT = "/weiblo/v/";

    private StubServer server;

    private WeiboRoutes() {
    }

    public static void register(StubServer s) {
        WeiboRoutes r = new WeiboRoutes();
        r.server = s;
        // The shared services of com.alnelix.common (pickers, storage) on the module's base URL; the
        // module's getParameter below also answers the file base's codes.
        BaseRoutes.registerAt(s, B);
        // The auditors a submission may name: the users who audit the manuscript's column here.
        s.on("POST", B + "UserInfoController/getCensorPersonList", r::censorPersons);
        s.on("POST", B + "ParameterController/getParameter", r::parameter);
        s.on("POST", B + "UserInfoController/loginByMobile", r::loginByMobile);
        s.on("POST", B + "UserInfoController/loginBycas", r::loginBycas);
        s.on("POST", B + "ManuscriptMainController/getManuscriptByPage", r::manuscriptByPage);
        s.on("POST", B + "ManuscriptMainController/getRecycleManuscriptByPage", r::manuscriptByPage);
        s.on("POST", B + "ManuscriptMainController/getCensorTaskManuscriptByPage", r::censorTaskByPage);
        s.on("POST", B + "MbManuscriptController/getMbManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "MbManuscriptController/saveMbManuscript", r::save);
        s.on("POST", B + "ManuscriptMainController/lockOrUnlockManuscript", r::lock);
        s.on("POST", B + "ManuscriptMainController/censorStrategyExist", r::censorStrategy);
        s.on("POST", B + "CensorController/isCanAuditTask", r::canAudit);
        s.on("POST", B + "CensorController/getCensorDetailOpition", r::history);
        s.on("POST", B + "MbManuscriptController/submitManuscript", r::submit);
        s.on("POST", B + "NewTargetController/getManuscriptNewTargetByPage", r::censorTarget);
        s.on("POST", B + "MbManuscriptController/auditManuscript", r::audit);
        // The module's interface names Tonggao's controller for the sign-off targets.
        s.on("POST", B + "ReleaseController/getReleaseTargetSystem", r::targetSystem);
        s.on("POST", B + "ManuscriptNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "MbManuscriptController/copyMicroblogToMicroblog", r::copy);
        s.on("POST", B + "MbManuscriptController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "MbManuscriptController/logicDelMbManuscript", req -> r.setDeleted(req, 0));
        s.on("POST", B + "MbManuscriptController/restoreMbManuscript", req -> r.setDeleted(req, 1));
        s.on("POST", B + "MbManuscriptController/deleteMbManuscriptReal", r::deleteReal);
        s.on("POST", B + "RecycleController/clearManuscriptRecycle", r::clearRecycle);
        s.on("POST", B + "MbManuscriptController/changeVideoUrl", r::shortLink);
        s.on("GET", SHORT + "*", r::followShortLink);
    }

    // ---- helpers

    private JsonObject weibo() {
        return server.store.obj("weibo");
    }

    private JsonArray manuscripts() {
        return server.store.list("weibo.manuscripts");
    }

    private JsonObject manuscript(String guid) {
        return Json.find(manuscripts(), "mainGuid", guid);
    }

    private static JsonObject ok(Object data) {
        return Json.obj("status", true, "msg", "", "data", data);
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
        JsonObject users = weibo().getAsJsonObject("users");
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

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> Json.str(b, "mainCreateTime").compareTo(Json.str(a, "mainCreateTime")));
        return list;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The censor record now waiting (state 1) in the manuscript's last submission, or null. */
    private static JsonObject pending(JsonObject m) {
        JsonArray history = array(m, "history");
        if (history.size() == 0) return null;
        JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
        JsonObject last = details.size() == 0 ? null : details.get(details.size() - 1).getAsJsonObject();
        return last != null && num(last, "clbCensorState") == 1 ? last : null;
    }

    /** Whether some submission of the manuscript names the user as an auditor. */
    private static boolean named(JsonObject m, String userId) {
        for (JsonElement h : array(m, "history")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("censorDetailOpition")) {
                if (userId.equals(Json.str(d.getAsJsonObject(), "clbUserId"))) return true;
            }
        }
        return false;
    }

    /** The named auditor of a pending manuscript, or else any auditor of its column. */
    private boolean mayAudit(String userId, JsonObject m) {
        JsonObject p = num(m, "mainStatus") == 1 ? pending(m) : null;
        if (p == null) return false;
        String named = Json.str(p, "clbUserId");
        return named.isEmpty() ? strings(profile(userId).get("audits")).contains(Json.str(m, "mainColumnId")) : named.equals(userId);
    }

    // ---- entry

    private Object parameter(Req req) {
        String code = req.param("parameterCode", "");
        JsonObject params = weibo().getAsJsonObject("parameters");
        JsonElement value = params == null ? null : params.get(code);
        String answer = value == null ? BaseRoutes.sharedParameter(req, code) : "http://" + req.header("Host") + "/" + value.getAsString();
        if (answer == null) return fail("参数" + code + "不存在");
        return ok(Json.arr(Json.obj("parameterCode", code, "parameterValue", answer, "tenantId", Json.str(weibo(), "tenantId"))));
    }

    private Object loginByMobile(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject p = profile(Json.str(account, "userId"));
        JsonArray columns = new JsonArray(), all = new JsonArray(), privileges = new JsonArray();
        for (String id : strings(p.get("columns"))) columns.add(Json.obj("id", id));
        for (JsonElement c : server.store.list("weibo.columns")) all.add(Json.obj("id", Json.str(c.getAsJsonObject(), "id")));
        for (String id : strings(p.get("privileges"))) privileges.add(Json.obj("id", id));
        return ok(Json.obj("columnList", columns, "allColumnList", all, "privilegeList", privileges));
    }

    private Object loginBycas(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonArray columns = new JsonArray();
        for (String id : strings(profile(Json.str(account, "userId")).get("columns"))) {
            JsonObject c = Json.find(server.store.list("weibo.columns"), "id", id);
            if (c != null) columns.add(c);
        }
        return ok(Json.obj("bigColumnId", Json.str(weibo(), "bigColumnId"), "columnList", columns,
                "allColumnList", server.store.list("weibo.columns")));
    }

    // ---- lists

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
        return ok(page(newestFirst(list), req.intParam("currentPage", 1)));
    }

    /**
     * The audit tasks of the caller: manuscripts submitted in the columns the caller audits or
     * naming the caller as auditor; clbCensorState filters by the task's state (1 waiting, 2
     * passed, 3 sent back).
     */
    private Object censorTaskByPage(Req req) {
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
        return ok(page(newestFirst(list), req.intParam("currentPage", 1)));
    }

    // ---- one manuscript

    private Object manuscriptByGuid(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        return m == null ? fail("稿件不存在") : ok(m);
    }

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "mainColumnId", "mainColumnName",
            "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName", "mbLowImage"};

    private Object save(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        if (Json.str(body, "mainHeader").trim().isEmpty()) return fail("稿件标题不能为空");
        String guid = Json.str(body, "mainGuid");
        JsonObject m = guid.isEmpty() ? null : manuscript(guid);
        if (m == null) {
            String id = server.store.newId();
            m = Json.obj("mainGuid", "wb-" + id, "mbGuid", "mb-" + id, "mainType", 2, "mainStatus", 0,
                    "mainIsDeleted", 1, "mainCreateUserId", Json.str(account, "userId"),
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
        JsonObject all = weibo().getAsJsonObject("strategies");
        JsonElement s = all == null ? null : all.get(columnId);
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : null;
    }

    private Object censorStrategy(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        JsonObject s = m == null ? null : strategy(Json.str(m, "mainColumnId"));
        return s == null ? fail("审核策略不存在") : ok(Json.arr(s));
    }

    private Object canAudit(Req req) {
        JsonObject account = account(req);
        JsonObject m = manuscript(req.param("taskGuid", ""));
        return account != null && m != null && mayAudit(Json.str(account, "userId"), m) ? ok(null) : fail("无审核权限");
    }

    private Object history(Req req) {
        JsonObject m = manuscript(req.param("taskGuid", ""));
        return m == null ? fail("稿件不存在") : ok(array(m, "history"));
    }

    // ---- audit workflow

    private Object submit(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        int status = num(m, "mainStatus");
        if (status != 0 && status != 3) return fail("当前状态的稿件不能提交");
        if (!Json.str(account, "userId").equals(Json.str(m, "mainCreateUserId"))) return fail("只能提交自己的稿件");
        JsonObject s = strategy(Json.str(m, "mainColumnId"));
        if (s == null) return fail("审核策略不存在");
        if (num(s, "cstIsNominator") == 1 && req.param("censorAuditorId", "").isEmpty()) return fail("审核人不能为空");
        m.addProperty("mainStatus", 1);
        m.addProperty("mainSubmitTime", now());
        m.add("targetIds", new JsonParser().parse(req.param("targetSystemIds", "[]")));
        JsonArray history = array(m, "history");
        JsonArray detail = Json.arr(Json.obj("clbName", "一审", "clbUserName", req.param("censorAuditor", ""),
                "clbUserId", req.param("censorAuditorId", ""), "clbCensorState", 1, "clbCensorType", 0,
                "clbCensorOpinion", "", "clbCensorTime", ""));
        history.add(Json.obj("tsnGuid", server.store.newId(), "tsnSubmitNum", history.size() + 1, "tsnSubmitTime", now(),
                "censorDetailOpition", detail));
        return Json.obj("status", true, "msg", "提交成功");
    }

    private List<JsonObject> targetsOf(String columnId) {
        return Json.filter(server.store.list("weibo.targets"), t -> columnId.equals(Json.str(t, "columnId")));
    }

    /** The column's targets, split into the microblog accounts (microblogTargetList) and the CRE systems (creTargetList). */
    private Object targetSystem(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", m == null ? "" : Json.str(m, "mainColumnId"));
        JsonArray microblog = new JsonArray(), cre = new JsonArray();
        for (JsonObject t : targetsOf(columnId)) {
            if ("microblog".equals(Json.str(t, "kind"))) {
                microblog.add(Json.obj("microblogTargetGuid", t.get("guid"), "microblogTargetName", t.get("name")));
            } else {
                cre.add(Json.obj("creTargetGuid", t.get("guid"), "creTargetName", t.get("name"), "columnId", t.get("columnId")));
            }
        }
        return ok(Json.obj("microblogTargetList", microblog, "creTargetList", cre));
    }

    private Object censorTarget(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        JsonArray list = new JsonArray();
        for (String id : strings(m.get("targetIds"))) {
            JsonObject t = Json.find(server.store.list("weibo.targets"), "guid", id);
            if (t != null) list.add(Json.obj("manuscriptTargetName", Json.str(t, "name")));
        }
        return ok(Json.obj("list", list));
    }

    private Object audit(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        if (!mayAudit(Json.str(account, "userId"), m)) return fail("没有审核权限");
        int result = req.intParam("censorResultType", 0);
        if (result != 2 && result != 3) return fail("审核结果不正确");
        JsonObject last = pending(m);
        last.addProperty("clbCensorState", result);
        last.addProperty("clbUserName", displayName(account));
        last.addProperty("clbUserId", Json.str(account, "userId"));
        last.addProperty("clbCensorOpinion", req.param("censorOpinion", ""));
        last.addProperty("clbCensorTime", now());
        // A pass that names a next auditor keeps the manuscript in audit at the next level.
        if (result == 2 && !req.param("nominatorId", "").isEmpty()) {
            JsonArray history = array(m, "history");
            JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
            details.add(Json.obj("clbName", (details.size() + 1) + "审", "clbUserName", req.param("nominator", ""),
                    "clbUserId", req.param("nominatorId", ""), "clbCensorState", 1, "clbCensorType", 0,
                    "clbCensorOpinion", "", "clbCensorTime", ""));
            return Json.obj("status", true, "msg", "审核通过,已提交下一审核人");
        }
        m.addProperty("mainStatus", result);
        return Json.obj("status", true, "msg", result == 2 ? "审核通过" : "已打回");
    }

    private Object batchDistribute(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        List<String> targets = idList(req.param("targetIds"));
        if (targets.isEmpty()) return fail("签发目标不能为空");
        boolean mayDistribute = strings(profile(Json.str(account, "userId")).get("privileges")).contains("PID_CMEDIT_DISTRIBUTE");
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m == null || !mayDistribute) continue;
            JsonArray done = array(m, "distributedTo");
            for (String t : targets) done.add(t);
            n++;
        }
        return n == 0 ? fail("签发失败") : Json.obj("status", true, "msg", "签发成功");
    }

    // ---- copy, delete, recycle bin

    private Object copy(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        JsonObject c = m.deepCopy();
        String id = server.store.newId();
        c.addProperty("mainGuid", "wb-" + id);
        c.addProperty("mbGuid", "mb-" + id);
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
        // Weibo's own type (2) is copied through copyMicroblogToMicroblog.
        if (!type.matches("[0134]")) return fail("目标稿件类型不正确");
        server.store.list("weibo.copiedToOther").add(Json.obj("mainGuid", Json.str(m, "mainGuid"), "targetMainType", type,
                "mainHeader", Json.str(m, "mainHeader")));
        return Json.obj("status", true, "msg", "复制成功");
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
        return n == 0 ? fail("稿件不存在") : Json.obj("status", true, "msg", "");
    }

    private Object deleteReal(Req req) {
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m != null && num(m, "mainIsDeleted") == 0) n += Json.remove(manuscripts(), "mainGuid", guid);
        }
        return n == 0 ? fail("稿件不存在") : Json.obj("status", true, "msg", "");
    }

    /** Empties the caller's bin of the given manuscript type. */
    private Object clearRecycle(Req req) {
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
        return Json.obj("status", true, "msg", "");
    }

    private Object censorPersons(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        String columnId = req.param("columnId", "");
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.filter(server.store.list("accounts"),
                a -> strings(profile(Json.str(a, "userId")).get("audits")).contains(columnId))) {
            out.add(Json.obj("id", a.get("userId"), "name", displayName(a)));
        }
        return ok(out);
    }

    // ---- video links

    /** A short link for a video address: the same address always gets the same link. */
    private Object shortLink(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        String url = req.param("url", "").trim();
        if (!url.matches("https?://\\S+")) return fail("链接格式不正确");
        JsonArray links = server.store.list("weibo.shortLinks");
        JsonObject link = Json.find(links, "url", url);
        if (link == null) {
            link = Json.obj("code", Integer.toString(links.size() + 1, 36), "url", url);
            links.add(link);
        }
        return Json.obj("status", true, "msg", "http://" + req.header("Host") + SHORT + Json.str(link, "code"));
    }

    /** Opening a short link answers the video address it stands for. */
    private Object followShortLink(Req req) {
        JsonObject link = Json.find(server.store.list("weibo.shortLinks"), "code", req.path.substring(SHORT.length()));
        if (link == null) return new StubServer.Resp(404, "text/plain", new byte[0]);
        // The address the link stands for (the server's Resp sets no Location header for a redirect).
        return Json.str(link, "url");
    }
}

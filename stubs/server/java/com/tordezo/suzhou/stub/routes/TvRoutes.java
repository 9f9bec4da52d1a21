/*
 * Part of the stub server (stand-in for the app's servers): the TV news module (com.alnelix.tv).
 * Its NativeApp address is <server>/tv/, and getParameter(PUB_CMEDIT_DYNEWS_SERVER) answers the same
 * prefix as the module's base URL, so every TV call (and the shared screens it opens) lands under
 * /tv/. State under the seed key "tv": columns, users' columns/privileges/column rights, censor
 * strategies, sign-off targets, manuscripts (with their audit history) and rundown bills.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class TvRoutes extends ManuscriptRoutes {

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "tvContentH5", "mainColumnId", "mainColumnName",
            "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName", "tvLevel", "tvType"};

    private TvRoutes(StubServer s) {
        super(s, "/tv/", "tv", "tv-", null, null, 3, SAVED, "tvContentH5", "[0-2]", "tvTargetGuid", "tvTargetName");
    }

    public static void register(StubServer s) {
        TvRoutes r = new TvRoutes(s);
        // The shared services of com.alnelix.common (pickers, storage, file base parameters) on the TV
        // base URL; the routes below replace its getParameter with the module's own.
        BaseRoutes.registerAt(s, "/tv/");
        s.on("POST", "/tv/ParameterController/getParameter", r::parameter);
        s.on("POST", "/tv/TvUserInfoController/loginByMobile", r::loginByMobile);
        s.on("POST", "/tv/TvUserInfoController/loginBycas", r::loginBycas);
        s.on("POST", "/tv/NewsController/getNewsManuscriptByPage", r::manuscriptByPage);
        s.on("POST", "/tv/NewsController/getNewsCensorTaskManuscriptByPage", r::censorTaskByPage);
        s.on("POST", "/tv/NewsController/getNewsManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", "/tv/NewsController/saveNewsManuscript", r::save);
        s.on("POST", "/tv/ManuscriptMainController/lockOrUnlockManuscript", r::lock);
        s.on("POST", "/tv/ManuscriptMainController/censorStrategyExist", r::censorStrategy);
        s.on("POST", "/tv/CensorController/isCanAuditTask", r::canAudit);
        s.on("POST", "/tv/CensorController/getCensorDetailOpition", r::history);
        s.on("POST", "/tv/NewsController/submitManuscript", r::submit);
        s.on("POST", "/tv/NewTargetController/getManuscriptNewTargetByPage", r::censorTarget);
        s.on("POST", "/tv/NewsController/auditManuscript", r::audit);
        s.on("POST", "/tv/NewsController/getNewsTargetSystem", r::targetSystem);
        s.on("POST", "/tv/TvNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", "/tv/NewsController/copyManuscript", r::copy);
        s.on("POST", "/tv/CmsController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", "/tv/ManuscriptMainController/deleteManuscript", req -> r.setDeleted(req, "mainGuid", 0));
        s.on("POST", "/tv/ManuscriptMainController/restoreManuscript", req -> r.setDeleted(req, "mainGuids", 1));
        s.on("POST", "/tv/NewsController/deleteNewsManuscriptReal", r::deleteReal);
        s.on("POST", "/tv/RecycleController/clearManuscriptRecycle", r::clearRecycle);
        s.on("POST", "/tv/bill/queryBillPage", r::billPage);
        s.on("POST", "/tv/bill/getBillCensorTaskByPage", r::billCensorTaskPage);
        s.on("POST", "/tv/bill/queryBillItemList", r::billItems);
        s.on("POST", "/tv/bill/addBillItem", r::addBillItem);
        s.on("POST", "/tv/bill/deleteBillItemBatch", r::deleteBillItems);
        s.on("POST", "/tv/billColumnController/getBillColumnByGuid", r::billColumn);
        s.on("POST", "/tv/bill/censorStrategyExist", r::billCensorStrategy);
        s.on("POST", "/tv/TvUserRightController/getUserList", r::rightUsers);
        s.on("POST", "/tv/bill/commitBill", r::commitBill);
        s.on("POST", "/tv/bill/censorBill", r::censorBill);
        s.on("POST", "/tv/bill/deleteBillLogical", req -> r.setBillsDeleted(req, 0));
        s.on("POST", "/tv/bill/restoreBill", req -> r.setBillsDeleted(req, 1));
        s.on("POST", "/tv/bill/deleteBillPhyscial", r::deleteBillsReal);
        s.on("POST", "/tv/bill/clearBillRecycle", r::clearBillRecycle);
    }

    // ---- helpers

    private JsonArray bills() {
        return server.store.list("tv.bills");
    }

    /** The rights (a comma list) the user holds in a column, "" when none. */
    private String rights(String userId, String columnId) {
        JsonElement list = profile(userId).get("rights");
        if (list != null && list.isJsonArray()) {
            JsonObject r = Json.find(list.getAsJsonArray(), "trColumnId", columnId);
            if (r != null) return Json.str(r, "trValue");
        }
        return "";
    }

    private JsonObject column(String id) {
        return Json.find(server.store.list("tv.columns"), "id", id);
    }

    /** A page of a TV list (an empty list has no pages). */
    private static JsonObject tvPage(List<JsonObject> all, int currentPage) {
        int page = Math.max(1, currentPage);
        int totalPage = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return Json.obj("currentPage", page, "pageSize", PAGE_SIZE, "totalCount", all.size(), "totalPage", totalPage,
                "list", Json.page(all, page, PAGE_SIZE));
    }

    // ---- entry

    @Override
    protected Object loginBycas(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject p = profile(Json.str(account, "userId"));
        JsonArray columns = new JsonArray(), rights = new JsonArray();
        for (String id : strings(p.get("columns"))) {
            JsonObject c = column(id);
            if (c != null) columns.add(c);
        }
        if (p.get("rights") != null) rights = p.getAsJsonArray("rights");
        return ok(Json.obj("bigColumnId", Json.str(module(), "bigColumnId"), "columnList", columns,
                "allColumnList", server.store.list("tv.columns"), "tvUserRightList", rights));
    }

    // ---- manuscripts

    @Override
    protected Object manuscriptByPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject q = req.json();
        String userId = Json.str(account, "userId");
        String status = Json.str(q, "mainStatus");
        String header = Json.str(q, "mainHeader");
        int deleted = q.has("mainIsDeleted") ? q.get("mainIsDeleted").getAsInt() : 1;
        // resourceType 1: the user's own manuscripts; otherwise those of the user's columns.
        boolean own = "1".equals(Json.str(q, "resourceType"));
        List<String> columns = idList(Json.str(q, "userColumnIds"));
        if (columns.isEmpty()) columns = strings(profile(userId).get("columns"));
        final List<String> cols = columns;
        List<JsonObject> list = Json.filter(manuscripts(), m ->
                m.get("mainIsDeleted").getAsInt() == deleted
                        && (status.isEmpty() || status.equals(Json.str(m, "mainStatus")))
                        && Json.str(m, "mainHeader").contains(header)
                        && (own ? userId.equals(Json.str(m, "mainCreateUserId")) : cols.contains(Json.str(m, "mainColumnId"))));
        return ok(tvPage(newestFirst(list, "mainCreateTime"), q.has("currentPage") ? q.get("currentPage").getAsInt() : 1));
    }

    /** Manuscripts waiting for audit in the columns where the user may audit. */
    @Override
    protected Object censorTaskByPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject q = req.json();
        String userId = Json.str(account, "userId");
        String header = Json.str(q, "mainHeader");
        List<JsonObject> list = Json.filter(manuscripts(), m ->
                m.get("mainIsDeleted").getAsInt() == 1 && m.get("mainStatus").getAsInt() == 1
                        && Json.str(m, "mainHeader").contains(header)
                        && rights(userId, Json.str(m, "mainColumnId")).contains("TV_AUDIT"));
        return ok(tvPage(newestFirst(list, "mainCreateTime"), q.has("currentPage") ? q.get("currentPage").getAsInt() : 1));
    }

    @Override
    protected Object save(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject body = req.json();
        String guid = Json.str(body, "mainGuid");
        JsonObject m = guid.isEmpty() ? null : manuscript(guid);
        if (m == null) {
            if (Json.str(body, "mainHeader").trim().isEmpty()) return fail("稿件标题不能为空");
            m = Json.obj("mainGuid", "tv-" + server.store.newId(), "mainType", 3, "mainStatus", 0, "mainIsDeleted", 1,
                    "mainCreateUserId", Json.str(account, "userId"), "mainCreateUserName", displayName(account),
                    "mainCreateTime", now(), "history", new JsonArray());
            manuscripts().add(m);
        }
        for (String f : SAVED) if (body.has(f) && !body.get(f).isJsonNull()) m.add(f, body.get(f));
        m.addProperty("mainLastModifier", displayName(account));
        m.addProperty("mainLastModifyTime", now());
        return ok(m);
    }

    @Override
    protected Object canAudit(Req req) {
        JsonObject account = account(req);
        JsonObject m = manuscript(req.param("taskGuid", ""));
        boolean can = account != null && m != null && m.get("mainStatus").getAsInt() == 1
                && rights(Json.str(account, "userId"), Json.str(m, "mainColumnId")).contains("TV_AUDIT");
        return can ? ok(null) : fail("无审核权限");
    }

    @Override
    protected Object history(Req req) {
        JsonObject m = manuscript(req.param("taskGuid", ""));
        return m == null ? fail("稿件不存在") : ok(m.getAsJsonArray("history"));
    }

    @Override
    protected Object submit(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        int status = m.get("mainStatus").getAsInt();
        if (status != 0 && status != 3) return fail("当前状态的稿件不能提交");
        if (!rights(Json.str(account, "userId"), Json.str(m, "mainColumnId")).contains("TV_COMMIT")) return fail("没有提交权限");
        m.addProperty("mainStatus", 1);
        m.addProperty("mainSubmitTime", now());
        m.add("targetIds", new JsonParser().parse(req.param("targetSystemIds", "[]")));
        JsonArray history = array(m, "history");
        JsonArray detail = Json.arr(Json.obj("clbName", "一审", "clbUserName", req.param("censorAuditor", ""),
                "clbUserId", req.param("censorAuditorId", ""), "clbCensorState", 1, "clbCensorType", 0, "clbCensorOpinion", ""));
        history.add(Json.obj("tsnGuid", server.store.newId(), "tsnSubmitNum", history.size() + 1, "tsnSubmitTime", now(),
                "censorDetailOpition", detail));
        return Json.obj("status", true, "msg", "提交成功");
    }

    @Override
    protected Object audit(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        JsonObject m = manuscript(req.param("mainGuid", ""));
        if (m == null) return fail("稿件不存在");
        if (m.get("mainStatus").getAsInt() != 1) return fail("稿件不在待审核状态");
        if (!rights(Json.str(account, "userId"), Json.str(m, "mainColumnId")).contains("TV_AUDIT")) return fail("没有审核权限");
        int result = req.intParam("censorResultType", 0);
        if (result != 2 && result != 3) return fail("审核结果不正确");
        JsonArray history = array(m, "history");
        if (history.size() > 0) {
            JsonArray details = history.get(history.size() - 1).getAsJsonObject().getAsJsonArray("censorDetailOpition");
            JsonObject last = details.get(details.size() - 1).getAsJsonObject();
            last.addProperty("clbCensorState", result);
            last.addProperty("clbUserName", displayName(account));
            last.addProperty("clbUserId", Json.str(account, "userId"));
            last.addProperty("clbCensorOpinion", req.param("censorOpinion", ""));
            last.addProperty("clbCensorTime", now());
            // A pass that names a next auditor keeps the manuscript in audit at the next level.
            if (result == 2 && !req.param("nominatorId", "").isEmpty()) {
                details.add(Json.obj("clbName", (details.size() + 1) + "审", "clbUserName", req.param("nominator", ""),
                        "clbUserId", req.param("nominatorId", ""), "clbCensorState", 1, "clbCensorType", 0, "clbCensorOpinion", ""));
                return Json.obj("status", true, "msg", "审核通过,已提交下一审核人");
            }
        }
        m.addProperty("mainStatus", result);
        return Json.obj("status", true, "msg", result == 2 ? "审核通过" : "已打回");
    }

    @Override
    protected boolean mayDistribute(String userId, boolean privileged, JsonObject m) {
        return rights(userId, Json.str(m, "mainColumnId")).contains("TV_DISTRIBUTE");
    }

    private Object targetSystem(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", m == null ? "" : Json.str(m, "mainColumnId"));
        JsonArray tvTargets = new JsonArray();
        for (JsonObject t : targetsOf(columnId)) tvTargets.add(t);
        return ok(Json.obj("tvTargetList", tvTargets, "creTargetList", new JsonArray()));
    }

    @Override
    protected Object deleteReal(Req req) {
        int n = 0;
        for (String guid : idList(req.param("mainGuids"))) {
            JsonObject m = manuscript(guid);
            if (m != null && m.get("mainIsDeleted").getAsInt() == 0) n += Json.remove(manuscripts(), "mainGuid", guid);
        }
        return n == 0 ? fail("稿件不存在") : Json.obj("status", true, "msg", "");
    }

    @Override
    protected Object clearRecycle(Req req) {
        int type = req.intParam("mainType", -1);
        JsonArray list = manuscripts();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = list.get(i).getAsJsonObject();
            if (m.get("mainIsDeleted").getAsInt() == 0 && m.get("mainType").getAsInt() == type) list.remove(i);
        }
        return Json.obj("status", true, "msg", "");
    }

    /** The TvUserRight rows of the users holding a right in a column. */
    private List<JsonObject> usersWithRight(String columnId, String right) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement a : server.store.list("accounts")) {
            JsonObject account = a.getAsJsonObject();
            String userId = Json.str(account, "userId");
            String value = rights(userId, columnId);
            if (value.contains(right)) out.add(Json.obj("trUserId", userId, "trUserName", displayName(account),
                    "trColumnId", columnId, "trValue", value));
        }
        return out;
    }

    // ---- bills

    private JsonObject bill(String guid) {
        return Json.find(bills(), "billGuid", guid);
    }

    private JsonObject billPageOf(Req req, Predicate<JsonObject> test) {
        JsonObject q = req.json();
        String title = Json.str(q, "billTitle");
        int deleted = q.has("billIsDeleted") ? q.get("billIsDeleted").getAsInt() : 1;
        String state = Json.str(q, "billState");
        List<JsonObject> list = Json.filter(bills(), b -> b.get("billIsDeleted").getAsInt() == deleted
                && (state.isEmpty() || state.equals(Json.str(b, "billState")))
                && Json.str(b, "billTitle").contains(title) && test.test(b));
        JsonObject pageParam = q.has("pageParam") && q.get("pageParam").isJsonObject() ? q.getAsJsonObject("pageParam") : new JsonObject();
        return ok(tvPage(newestFirst(list, "billCreateDate"), pageParam.has("currentPage") ? pageParam.get("currentPage").getAsInt() : 1));
    }

    private Object billPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        List<String> columns = strings(profile(Json.str(account, "userId")).get("columns"));
        return billPageOf(req, b -> columns.contains(Json.str(b, "columnId")));
    }

    /** Bills waiting for audit in the columns where the user may audit bills. */
    private Object billCensorTaskPage(Req req) {
        JsonObject account = account(req);
        if (account == null) return fail("用户验证失败");
        String userId = Json.str(account, "userId");
        return billPageOf(req, b -> b.get("billState").getAsInt() == 2 && rights(userId, Json.str(b, "columnId")).contains("BILL_AUDIT"));
    }

    private Object billItems(Req req) {
        JsonObject b = bill(req.param("billGuid", ""));
        if (b == null) return fail("串联单不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : array(b, "items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject m = manuscript(Json.str(item, "mainGuid"));
            if (m == null) continue;
            JsonObject row = m.deepCopy();
            row.remove("history");
            row.addProperty("billitemGuid", Json.str(item, "billitemGuid"));
            row.addProperty("biBillGuid", Json.str(b, "billGuid"));
            out.add(row);
        }
        return ok(out);
    }

    /** Items change only while the bill waits for submission or was sent back, and not under another's lock. */
    private String editError(JsonObject b, JsonObject account) {
        if (b == null) return "串联单不存在";
        if (account == null) return "用户验证失败";
        if (Json.str(b, "billAirLock").equals("1") && !Json.str(b, "billAirLockUserid").equals(Json.str(account, "userId"))) {
            return "串联单被锁住无法操作";
        }
        int state = b.get("billState").getAsInt();
        return state == 1 || state == 3 ? null : "当前状态不能修改串联单";
    }

    private Object addBillItem(Req req) {
        JsonObject body = req.json();
        JsonObject b = bill(Json.str(body, "billGuid"));
        String error = editError(b, account(req));
        if (error != null) return fail(error);
        JsonArray items = array(b, "items");
        int n = 0;
        for (String guid : strings(body.get("manuscriptIdList"))) {
            if (manuscript(guid) == null || Json.find(items, "mainGuid", guid) != null) continue;
            items.add(Json.obj("billitemGuid", "bi-" + server.store.newId(), "mainGuid", guid));
            n++;
        }
        return n == 0 ? fail("稿件不存在或已在串联单中") : ok(null);
    }

    private Object deleteBillItems(Req req) {
        JsonObject body = req.json();
        JsonObject b = bill(Json.str(body, "billGuid"));
        String error = editError(b, account(req));
        if (error != null) return fail(error);
        int n = 0;
        for (String guid : strings(body.get("billItemList"))) n += Json.remove(array(b, "items"), "billitemGuid", guid);
        return n == 0 ? fail("条目不存在") : Json.obj("status", true, "msg", "");
    }

    private Object billColumn(Req req) {
        JsonObject c = Json.find(server.store.list("tv.billColumns"), "bcolGuid", req.param("bcolGuid", ""));
        return c == null ? fail("串联单栏目不存在") : ok(c);
    }

    private Object billCensorStrategy(Req req) {
        JsonObject b = bill(req.param("billGuid", ""));
        JsonObject s = b == null ? null : strategy(Json.str(b, "columnId"));
        return s == null ? fail("审核策略不存在") : ok(Json.arr(s));
    }

    private Object rightUsers(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject u : usersWithRight(req.param("columnId", ""), req.param("privilegeCode", ""))) out.add(u);
        return ok(out);
    }

    private Object commitBill(Req req) {
        JsonObject b = bill(req.param("billGuid", ""));
        String error = editError(b, account(req));
        if (error != null) return fail(error);
        b.addProperty("billState", 2);
        b.addProperty("censorAuditor", req.param("censorAuditor", ""));
        b.addProperty("censorAuditorId", req.param("censorAuditorId", ""));
        return Json.obj("status", true, "msg", "提交成功");
    }

    private Object censorBill(Req req) {
        JsonObject account = account(req);
        JsonObject b = bill(req.param("billGuid", ""));
        if (account == null || b == null) return fail("串联单不存在");
        if (b.get("billState").getAsInt() != 2) return fail("串联单不在待审核状态");
        if (!rights(Json.str(account, "userId"), Json.str(b, "columnId")).contains("BILL_AUDIT")) return fail("没有审核权限");
        int result = req.intParam("censorResultType", 0);
        if (result != 2 && result != 3) return fail("审核结果不正确");
        // Bill states: 3 sent back, 4 passed.
        b.addProperty("billState", result == 2 ? 4 : 3);
        b.addProperty("censorOpinion", req.param("censorOpinion", ""));
        return Json.obj("status", true, "msg", "");
    }

    private Object setBillsDeleted(Req req, int deleted) {
        int n = 0;
        for (String guid : idList(req.param("billGuids"))) {
            JsonObject b = bill(guid);
            if (b != null) {
                b.addProperty("billIsDeleted", deleted);
                n++;
            }
        }
        return n == 0 ? fail("串联单不存在") : Json.obj("status", true, "msg", "");
    }

    private Object deleteBillsReal(Req req) {
        int n = 0;
        for (String guid : idList(req.param("billGuids"))) {
            JsonObject b = bill(guid);
            if (b != null && b.get("billIsDeleted").getAsInt() == 0) n += Json.remove(bills(), "billGuid", guid);
        }
        return n == 0 ? fail("串联单不存在") : Json.obj("status", true, "msg", "");
    }

    private Object clearBillRecycle(Req req) {
        JsonArray list = bills();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("billIsDeleted").getAsInt() == 0) list.remove(i);
        }
        return Json.obj("status", true, "msg", "");
    }
}

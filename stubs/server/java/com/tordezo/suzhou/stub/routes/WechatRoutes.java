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
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

public final class WechatRoutes extends ManuscriptRoutes {

    /** The most manuscripts one combination holds. */
    private static final int MAX_RELATIONS = 8;
    private static final String B = "/wechat/";

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "wcH5Content", "mainColumnId",
            "mainColumnName", "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName",
            "wcLowImage", "wcLowImageH5", "wcNickname", "wcSourceUrl"};

    // The targets are named by wcTargetGuid or creTargetGuid (targetName below).
    private WechatRoutes(StubServer s) {
        super(s, B, "wechat", "wx-", "wcGuid", "wcg-", 1, SAVED, "wcH5Content", "[02-4]", null, null);
    }

    public static void register(StubServer s) {
        WechatRoutes r = new WechatRoutes(s);
        r.registerCommon();
        s.on("POST", B + "WechatController/getWechatManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "WechatController/saveOrUpdateWechatManuscript", r::save);
        s.on("POST", B + "WechatController/submitWechat", r::submit);
        s.on("POST", B + "WechatController/auditWechat", r::audit);
        s.on("POST", B + "WechatController/getWechatTargetSystem", r::targetSystem);
        // The interface names this path with a trailing space; either form is served.
        s.on("POST", B + "WechatController/copyWechatToWechat", r::copy);
        s.on("POST", B + "WechatController/copyWechatToWechat ", r::copy);
        s.on("POST", B + "WechatController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "WechatController/deleteWechatManuscript", req -> r.setDeleted(req, "mainGuids", 0));
        s.on("POST", B + "WechatRecycleController/restoreWechatManuscript", req -> r.setDeleted(req, "mainGuids", 1));
        s.on("POST", B + "WechatRecycleController/deleteWechatManuscriptReal", r::deleteReal);
        s.on("POST", B + "WechatNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "WechatCombinationController/saveOrUpdateWechatCombination", r::saveCombination);
        s.on("POST", B + "WechatCombinationController/getCombinationByCtGuid", r::combinationByGuid);
        s.on("POST", B + "WechatCombinationController/getWechatCombinationByPage", r::combinationByPage);
        s.on("POST", B + "WechatCombinationController/censorStrategyExist", req -> r.strategyAnswer(req.param("wcColumnId", "")));
        s.on("POST", B + "WechatCombinationController/getCensorPersonList", r::combinationCensorPersons);
        s.on("POST", B + "WechatCombinationController/submitConbination", req -> r.submit(req, r.combination(req.param("wcCtGuid", ""))));
        s.on("POST", B + "WechatCombinationController/auditConbination", req -> r.audit(req, r.combination(req.param("wcCtGuid", ""))));
        s.on("POST", B + "WechatCombinationController/deleteOrRestoreCombination", r::deleteOrRestoreCombination);
        s.on("POST", B + "WechatCombinationController/addRelation", r::addRelation);
    }

    // ---- helpers

    private JsonArray combinations() {
        return server.store.list("wechat.combinations");
    }

    private JsonObject combination(String guid) {
        return Json.find(combinations(), "wcCtGuid", guid);
    }

    /** A manuscript or a combination: both go through the same audit workflow. */
    @Override
    protected JsonObject task(String guid) {
        JsonObject m = manuscript(guid);
        return m != null ? m : combination(guid);
    }

    private static boolean isCombination(JsonObject o) {
        return o.has("wcCtGuid") && !o.has("mainGuid");
    }

    @Override
    protected String statusKey(JsonObject o) {
        return isCombination(o) ? "wcStatus" : "mainStatus";
    }

    @Override
    protected String creator(JsonObject o) {
        return Json.str(o, isCombination(o) ? "ctCreateUserId" : "mainCreateUserId");
    }

    @Override
    protected String column(JsonObject o) {
        return Json.str(o, isCombination(o) ? "wcColumnId" : "mainColumnId");
    }

    // ---- manuscripts

    /** A manuscript needs a title, but for the empty one a combination creates (isAuto "1"). */
    @Override
    protected boolean untitledAllowed(JsonObject body) {
        return "1".equals(Json.str(body, "isAuto"));
    }

    @Override
    protected JsonObject newManuscript(JsonObject account, String id) {
        return Json.obj("mainGuid", "wx-" + id, "wcGuid", "wcg-" + id, "mainType", 1, "mainStatus", 0,
                "mainIsDeleted", 1, "mainHeader", "", "mainCreateUserId", Json.str(account, "userId"),
                "mainCreateUserName", displayName(account), "mainCreateTime", now(), "history", new JsonArray());
    }

    @Override
    protected JsonElement submittedTargets(Req req) {
        return Json.tree(idList(req.param("targetSystemIds")));
    }

    /** The WeChat accounts and CRE systems of a column (seed "targets": wcTargetGuid or creTargetGuid). */
    private Object targetSystem(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", req.param("mainColumnId", m == null ? "" : Json.str(m, "mainColumnId")));
        JsonArray wechatTargets = new JsonArray(), creTargets = new JsonArray();
        for (JsonObject t : targetsOf(columnId)) {
            (t.has("wcTargetGuid") ? wechatTargets : creTargets).add(t);
        }
        return ok(Json.obj("wechatTargetList", wechatTargets, "creTargetList", creTargets));
    }

    @Override
    protected String targetName(String id) {
        for (JsonElement e : server.store.list("wechat.targets")) {
            JsonObject t = e.getAsJsonObject();
            if (id.equals(Json.str(t, "wcTargetGuid")) || id.equals(Json.str(t, "creTargetGuid"))) {
                return Json.str(t, t.has("wcTargetGuid") ? "wcTargetName" : "creTargetName");
            }
        }
        return null;
    }

    /** Manuscripts need the distribute privilege; combinations (isCombinate) are signed by their creator. */
    @Override
    protected JsonObject distributed(Req req, String guid) {
        return "true".equals(req.param("isCombinate")) ? combination(guid) : manuscript(guid);
    }

    @Override
    protected boolean mayDistribute(String userId, boolean privileged, JsonObject o) {
        return isCombination(o) ? userId.equals(creator(o)) : privileged;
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
                    "ctCreateTime", now(), "tenantId", Json.str(module(), "tenantId"), "relations", new JsonArray(),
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
    private Object combinationCensorPersons(Req req) {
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

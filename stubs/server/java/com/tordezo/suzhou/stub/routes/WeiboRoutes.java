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
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

public final class WeiboRoutes extends ManuscriptRoutes {

    private static final String B = "/weiblo/";
    /** Where the short links of video addresses live (MbManuscriptController/changeVideoUrl). */
    private static final String SHORT = "/weiblo/v/";

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "mainColumnId", "mainColumnName",
            "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName", "mbLowImage"};

    // Weibo's own type (2) is copied through copyMicroblogToMicroblog, the others through copyManuscriptToOther.
    private WeiboRoutes(StubServer s) {
        super(s, B, "weibo", "wb-", "mbGuid", "mb-", 2, SAVED, null, "[0134]", "guid", "name");
    }

    public static void register(StubServer s) {
        WeiboRoutes r = new WeiboRoutes(s);
        r.registerCommon();
        // The auditors a submission may name: the users who audit the manuscript's column here.
        s.on("POST", B + "UserInfoController/getCensorPersonList", r::censorPersons);
        s.on("POST", B + "MbManuscriptController/getMbManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "MbManuscriptController/saveMbManuscript", r::save);
        s.on("POST", B + "MbManuscriptController/submitManuscript", r::submit);
        s.on("POST", B + "MbManuscriptController/auditManuscript", r::audit);
        // The module's interface names Tonggao's controller for the sign-off targets: the column's
        // microblog accounts (microblogTargetList) and CRE systems (creTargetList).
        s.on("POST", B + "ReleaseController/getReleaseTargetSystem", req -> r.targetsByKind(req, "microblog"));
        s.on("POST", B + "ManuscriptNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "MbManuscriptController/copyMicroblogToMicroblog", r::copy);
        s.on("POST", B + "MbManuscriptController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "MbManuscriptController/logicDelMbManuscript", req -> r.setDeleted(req, "mainGuids", 0));
        s.on("POST", B + "MbManuscriptController/restoreMbManuscript", req -> r.setDeleted(req, "mainGuids", 1));
        s.on("POST", B + "MbManuscriptController/deleteMbManuscriptReal", r::deleteReal);
        s.on("POST", B + "RecycleController/clearManuscriptRecycle", r::clearRecycle);
        s.on("POST", B + "MbManuscriptController/changeVideoUrl", r::shortLink);
        s.on("GET", SHORT + "*", r::followShortLink);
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

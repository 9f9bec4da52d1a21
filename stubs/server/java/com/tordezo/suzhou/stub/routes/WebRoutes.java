/*
 * Part of the stub server (stand-in for the app's servers): the Web (CMS) manuscript module
 * (com.alnelix.web). Its NativeApp address is <server>/web/, and getParameter(PUB_CMEDIT_CMS_SERVER)
 * answers the same prefix as the module's base URL, so every call of the module (and of the shared
 * screens it opens) lands under /web/. State under the seed key "web": columns, users'
 * columns/privileges/audited columns, censor strategies, sign-off targets (CMS and CRE systems),
 * media (hoge) columns and manuscripts (mainType 0, with their audit history).
 */
package com.tordezo.suzhou.stub.routes;

import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

public final class WebRoutes extends ManuscriptRoutes {

    private static final String B = "/web/";

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "cmsH5Content", "mainColumnId",
            "mainColumnName", "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName",
            "cmsSubtitle", "cmsSourceUrl", "cmsLowImage", "hjColumnId", "hjColumnName", "hjIsComment"};

    // Web's own type (0) is copied through copyManuscript, the others through copyManuscriptToOther.
    private WebRoutes(StubServer s) {
        super(s, B, "web", "web-", "cmsGuid", "cms-", 0, SAVED, "cmsH5Content", "[1-4]", "guid", "name");
    }

    public static void register(StubServer s) {
        WebRoutes r = new WebRoutes(s);
        r.registerCommon();
        // The auditors a submission may name: the users who audit the manuscript's column here.
        s.on("POST", B + "UserInfoController/getCensorPersonList", r::censorPersons);
        s.on("POST", B + "CmsController/getWebManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "CmsController/saveOrUpdateCmsManuscript", r::save);
        s.on("POST", B + "CmsController/submitManuscript", r::submit);
        s.on("POST", B + "CmsController/auditManuscript", r::audit);
        // The column's targets, split into the CMS sites (cmsTargetList) and the CRE systems (creTargetList).
        s.on("POST", B + "CmsController/getCmsTargetSystem", req -> r.targetsByKind(req, "cms"));
        s.on("POST", B + "CmsNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "CmsController/copyManuscript", r::copy);
        // The module's interface names Wechat's controller for copies to other types.
        s.on("POST", B + "WechatController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "RecycleController/logicDelManuscript", req -> r.setDeleted(req, "mainGuids", 0));
        s.on("POST", B + "RecycleController/restoreManuscript", req -> r.setDeleted(req, "mainGuids", 1));
        s.on("POST", B + "RecycleController/deleteManuscriptReal", r::deleteReal);
        s.on("POST", B + "RecycleController/clearManuscriptRecycle", r::clearRecycle);
        s.on("POST", B + "HogeController/getHogeColumn", r::hogeColumns);
    }

    // ---- media columns

    private Object hogeColumns(Req req) {
        if (account(req) == null) return fail("用户验证失败");
        return ok(server.store.list("web.hogeColumns"));
    }
}

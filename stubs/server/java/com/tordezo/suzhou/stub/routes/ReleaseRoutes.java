/*
 * Part of the stub server (stand-in for the app's servers): the Tonggao (press release) manuscript
 * module (com.alnelix.release). Its NativeApp address is <server>/release/, and
 * getParameter(PUB_CMEDIT_RELEASE_SERVER) answers the same prefix as the module's base URL, so every
 * call of the module (and of the shared screens it opens) lands under /release/. State under the
 * seed key "release": columns, users' columns/privileges/audited columns, censor strategies,
 * sign-off targets and manuscripts (mainType 4, with their audit history).
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

public final class ReleaseRoutes extends ManuscriptRoutes {

    private static final String B = "/release/";

    private static final String[] SAVED = {"mainHeader", "mainTextContent", "releaseH5Content", "mainColumnId",
            "mainColumnName", "mainAuthor", "mainSummary", "mainKeyWords", "mainSources", "mainFolderId", "mainFolderName",
            "releaseEyebrowHead", "releaseSubtitle", "releaseSourceUrl", "releaseLowImage"};

    private ReleaseRoutes(StubServer s) {
        super(s, B, "release", "tg-", "releaseGuid", "rl-", 4, SAVED, "releaseH5Content", "[0-3]", "creTargetGuid", "creTargetName");
    }

    public static void register(StubServer s) {
        ReleaseRoutes r = new ReleaseRoutes(s);
        r.registerCommon();
        s.on("POST", B + "ReleaseController/getReleaseManuscriptByGuid", r::manuscriptByGuid);
        s.on("POST", B + "ReleaseController/saveReleaseManuscript", r::save);
        s.on("POST", B + "ReleaseController/submitManuscript", r::submit);
        s.on("POST", B + "ReleaseController/auditManuscript", r::audit);
        s.on("POST", B + "ReleaseController/getReleaseTargetSystem", r::targetSystem);
        s.on("POST", B + "ManuscriptNewTargetController/batchDistribute", r::batchDistribute);
        s.on("POST", B + "ReleaseController/copyManuscript", r::copy);
        s.on("POST", B + "ReleaseController/copyManuscriptToOther", r::copyToOther);
        s.on("POST", B + "RecycleController/logicDelManuscript", req -> r.setDeleted(req, "mainGuids", 0));
        s.on("POST", B + "RecycleController/restoreManuscript", req -> r.setDeleted(req, "mainGuids", 1));
        // The interface names this path with a trailing space; either form is served.
        s.on("POST", B + "RecycleController/deleteManuscriptReal", r::deleteReal);
        s.on("POST", B + "RecycleController/deleteManuscriptReal ", r::deleteReal);
        s.on("POST", B + "RecycleController/clearManuscriptRecycle", r::clearRecycle);
    }

    /** The column's targets as the seed holds them. */
    private Object targetSystem(Req req) {
        JsonObject m = manuscript(req.param("mainGuid", ""));
        String columnId = req.param("columnId", m == null ? "" : Json.str(m, "mainColumnId"));
        JsonArray out = new JsonArray();
        for (JsonObject t : targetsOf(columnId)) out.add(t);
        return ok(out);
    }
}

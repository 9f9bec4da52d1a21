/*
 * Part of the stub server (stand-in for the CMS servers' shared services and the cloud file base):
 * - under {server}cms/ the services com.alnelix.common calls on a module's CMS URLs
 *   (PublicData.getBaseUrl / getUrl): the user-info pickers, the storage address and the shared
 *   upload parameters; a module whose URLs name another path registers the first two there with
 *   registerAt and answers the parameters from its own getParameter route with sharedParameter;
 * - under {server}cfb/ the file base (PublicData.getResourceUrl, PUB_CFB_SERVER): libraries, their
 *   folders and files, the upload (PUB_UPLOAD_ADDRESS) and the stored files ({server}cfb/files/...).
 * The caller is the account named by the userId and token headers that HeaderInterceptor sends.
 * State: the shared "accounts", seed.json "base" and the uploaded files.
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BaseRoutes {

    /** Folders per page of UserInfoController/getCreFolder. */
    private static final int FOLDER_PAGE_SIZE = 10;
    private static final String CFB = "/cfb/";
    /** Where uploads are kept on the storage (StorageController's storageLocal). */
    private static final String STORAGE_LOCAL = "/storage";

    private BaseRoutes() {
    }

    public static void register(StubServer s) {
        registerAt(s, "/cms/");
        s.on("POST", "/cms/ParameterController/getParameter", req -> {
            String value = sharedParameter(req, req.param("parameterCode", ""));
            if (value == null) return result(false, "参数不存在", null);
            // the tenant asked for, else the caller's (the work tab's file library tile sends only its headers)
            JsonObject user = caller(s.store, req);
            String tenant = req.param("tenantId", user == null ? "" : Json.str(user, "tenantId"));
            return result(true, null, Json.arr(Json.obj("parameterValue", value, "tenantId", tenant)));
        });
        registerFileBase(s);
    }

    /**
     * The shared CMS services (pickers' user info, storage address) under the given base path
     * ("/cms/"); a module's own getParameter route answers the shared codes with sharedParameter.
     */
    public static void registerAt(StubServer s, String base) {
        final Store st = s.store;
        s.on("POST", base + "UserInfoController/getCreUserListByPrivilige", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            // The accounts of the caller's tenant may be named as authors.
            JsonArray out = new JsonArray();
            for (JsonObject a : Json.filter(st.list("accounts"), a -> Json.str(a, "tenantId").equals(Json.str(user, "tenantId")))) {
                out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
            }
            return result(true, null, out);
        });
        s.on("POST", base + "UserInfoController/getCensorPersonList", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            // The reviewers of the manuscript's column.
            JsonArray out = new JsonArray();
            for (JsonElement id : st.list("base.censors." + req.param("columnId", ""))) {
                JsonObject a = Json.find(st.list("accounts"), "userId", id.getAsString());
                if (a != null) out.add(Json.obj("id", a.get("userId"), "name", a.get("realName")));
            }
            return result(true, null, out);
        });
        s.on("POST", base + "UserInfoController/getCreFolder", req -> {
            JsonObject user = caller(st, req);
            if (user == null || !Json.str(user, "token").equals(req.param("token", ""))) return result(false, "未登录", null);
            String search = req.param("searchContent", "");
            List<JsonObject> found = Json.filter(st.list("base.folders"), f -> Json.str(f, "name").contains(search));
            int page = req.intParam("pageNumber", 1);
            int totalPage = Math.max(1, (found.size() + FOLDER_PAGE_SIZE - 1) / FOLDER_PAGE_SIZE);
            return result(true, null, Json.obj("list", Json.page(found, page, FOLDER_PAGE_SIZE),
                    "currentPage", page, "totalPage", totalPage));
        });
        s.on("POST", base + "StorageController/getStorage", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            return result(true, null, Json.arr(Json.obj("storageStream", host(req) + CFB + "files",
                    "storageLocal", STORAGE_LOCAL, "storageCode", req.param("storageCode", ""))));
        });
    }

    /**
     * The value of a parameter shared by every module (the file base's addresses), or null; a
     * module's own getParameter route may answer these codes with it.
     */
    public static String sharedParameter(Req req, String code) {
        switch (code) {
            case "PUB_UPLOAD_ADDRESS":
                return host(req) + CFB + "upload/";
            case "PUB_CFB_SERVER":
            case "PUB_MIGRATE_ADDRESS":
                return host(req) + CFB;
            default:
                return null;
        }
    }

    private static void registerFileBase(StubServer s) {
        final Store st = s.store;
        s.on("POST", CFB + "FileBaseController/listSelectFileBasePerPub", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            // "0" is the caller's own library, "2" the tenant's public one.
            String type = req.param("filebaseType", "");
            String guid = "0".equals(type) ? personalBase(user) : "2".equals(type) ? "public-" + Json.str(user, "tenantId") : null;
            if (guid == null) return result(true, null, new JsonArray());
            return result(true, null, Json.arr(Json.obj("filebaseGuid", guid, "filebaseType", Integer.parseInt(type),
                    "filebaseName", "0".equals(type) ? "个人库" : "公共库", "tenantId", user.get("tenantId"))));
        });
        s.on("POST", CFB + "FileController/listFileAndFileDir", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            List<String> types = Arrays.asList(req.param("virtualfileTypeArrayStr", "[]").replaceAll("[\\[\\] ]", "").split(","));
            List<JsonObject> found = Json.filter(st.list("base.files"), f ->
                    Json.str(f, "filebaseGuid").equals(req.param("fileBaseGuid", ""))
                            && Json.str(f, "parentDirId").equals(req.param("parentDirId", ""))
                            && (Json.str(f, "dir").equals("1") || types.contains(Json.str(f, "virtualfileType"))));
            // newest first, as the app asks (sortField update_datetime, desc)
            found.sort((a, b) -> Json.str(b, "updateDatetime").compareTo(Json.str(a, "updateDatetime")));
            JsonArray list = new JsonArray();
            for (JsonObject f : found) list.add(f);
            return result(true, null, Json.obj("list", list, "currentPage", 1, "totalPage", 1, "totalCount", found.size(),
                    "extraParam", Json.obj("STORAGE_ADDRESS", host(req) + CFB + "files")));
        });
        s.on("POST", CFB + "upload/*", req -> {
            // The file goes to redirectParam's fileSavePath under its own name.
            JsonObject redirect = new com.google.gson.JsonParser().parse(req.query.get("redirectParam")).getAsJsonObject();
            Req.Part file = null;
            for (Req.Part p : req.parts()) if ("file".equals(p.name)) file = p;
            if (file == null) return Json.obj("migrateStatus", false, "description", "no file");
            String dir = Json.str(redirect, "fileSavePath");
            st.files.put(dir + file.filename, file.data);
            return Json.obj("migrateStatus", true, "migrateFileName", file.filename, "originFileName", file.filename,
                    "migrateTargetPath", dir);
        });
        s.on("POST", CFB + "FileController/uploadAndInsertFileInfo", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            String path = req.param("filePath", "/");
            String name = req.param("fileName", "");
            if (!st.files.containsKey(STORAGE_LOCAL + path + name)) return result(false, "文件未上传", null);
            // Without a library or folder the file joins the top of the caller's own library.
            String base = req.param("filebaseGuid", personalBase(user));
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            JsonObject entry = Json.obj("virtualfileGuid", st.newId(), "filebaseGuid", base,
                    "parentDirId", req.param("parentDirId", base), "dir", 0, "virtualfileName", name,
                    "virtualfileType", Integer.parseInt(req.param("fileType", String.valueOf(fileType(name)))),
                    "virtualfileSize", req.intParam("fileSize", 0), "realfilePath", path, "realfileName", name,
                    "hint", req.param("hint", ""), "createMemberId", user.get("userId"),
                    "createMemberName", req.param("createMemberName", ""), "updateDatetime", now, "createdDatetime", now,
                    "tenantId", user.get("tenantId"), "smallIcon", "");
            st.list("base.files").add(entry);
            return result(true, null, entry);
        });
        s.on("GET", CFB + "files/*", req -> {
            byte[] data = st.files.get(STORAGE_LOCAL + req.path.substring((CFB + "files").length()).replaceAll("/+", "/"));
            return data == null ? new StubServer.Resp(404, "text/plain", new byte[0])
                    : new StubServer.Resp(200, "application/octet-stream", data);
        });
    }

    private static String personalBase(JsonObject user) {
        return "personal-" + Json.str(user, "userId");
    }

    /** The file base's type of a file name: 1 picture, 3 audio, 4 video, 9 other. */
    private static int fileType(String name) {
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(suffix)) return 1;
        if (Arrays.asList("mp3", "m4a", "wav", "amr", "aac").contains(suffix)) return 3;
        if (Arrays.asList("mp4", "3gp", "mov", "avi").contains(suffix)) return 4;
        return 9;
    }

    private static String host(Req req) {
        return "http://" + req.header("Host");
    }

    /** The account of the request's userId and token headers, or null. */
    private static JsonObject caller(Store st, Req req) {
        JsonObject a = Json.find(st.list("accounts"), "userId", String.valueOf(req.header("userId")));
        return a != null && Json.str(a, "token").equals(req.header("token")) ? a : null;
    }

    private static JsonObject result(boolean status, String msg, JsonElement data) {
        return Json.obj("status", status, "msg", msg, "data", data);
    }
}

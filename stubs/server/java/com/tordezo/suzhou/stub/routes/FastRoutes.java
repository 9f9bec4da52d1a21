/*
 * Part of the stub server (stand-in for the cloud file library's server, CloudFileBase): the calls of
 * com.alnelix.fast under {server}cfb/ (the file server's address, PUB_CFB_SERVER): the user, the
 * rights, the group libraries and their members, the files and folders (listed, made, renamed, moved,
 * copied, deleted into the recycle bin, restored), and the downloads. The libraries' files are the
 * shared state "base.files" that BaseRoutes lists and uploads into (its upload route keeps the bytes);
 * its listFileAndFileDir is answered here again, with the paging, sorting, name search, type filter
 * and recycle bin the file library asks for. The caller is the account of the userId and token
 * headers. State: "accounts", seed.json "base" (files) and "fast" (rights, groups, columns).
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.Store;
import com.tordezo.suzhou.stub.StubServer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FastRoutes {

    private static final String CFB = "/cfb/";
    /** Entries per page of a folder listing. */
    private static final int PAGE_SIZE = 20;
    /** Where BaseRoutes keeps uploads (its storageLocal). */
    private static final String STORAGE_LOCAL = "/storage";

    private FastRoutes() {
    }

    public static void register(StubServer s) {
        final Store st = s.store;
        registerUser(s, st);
        registerGroups(s, st);
        registerFiles(s, st);
        registerRecycleBin(s, st);
    }

    private static void registerUser(StubServer s, Store st) {
        // The picker for the manuscript editor knows only this server's address: it answers the
        // storage and the shared parameters here too, as BaseRoutes does under cms/.
        s.on("POST", CFB + "StorageController/getStorage", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            return result(true, null, Json.arr(Json.obj("storageStream", host(req) + CFB + "files",
                    "storageLocal", STORAGE_LOCAL, "storageCode", req.param("storageCode", ""))));
        });
        s.on("POST", CFB + "ParameterController/getParameter", req -> {
            String value = BaseRoutes.sharedParameter(req, req.param("parameterCode", ""));
            if (value == null) return result(false, "参数不存在", null);
            return result(true, null, Json.arr(Json.obj("parameterValue", value, "tenantId", req.param("tenantId", ""))));
        });
        s.on("POST", CFB + "UserInfoController/loginBycas", req -> {
            JsonObject a = Json.find(st.list("accounts"), "userId", req.param("userId", ""));
            boolean ok = a != null && Json.str(a, "token").equals(req.param("token", ""));
            return result(ok, ok ? "登录成功" : "用户信息错误", null);
        });
        s.on("POST", CFB + "UserInfoController/getUserInfoByUserId", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonObject me = member(user);
            me.add("tenantId", user.get("tenantId"));
            return result(true, null, Json.arr(me));
        });
        s.on("POST", CFB + "AuthController/listAuthByCondition", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            // authType 0: the system's rights (SYS_), 1: the public library's (PUB_), 2: the groups' (GRO_)
            String prefix = new String[] {"SYS_", "PUB_", "GRO_"}[Math.max(0, Math.min(2, req.intParam("authType", 0)))];
            JsonArray out = new JsonArray();
            for (JsonElement code : st.list("fast.auths." + Json.str(user, "userId"))) {
                if (code.getAsString().startsWith(prefix)) {
                    out.add(Json.obj("authGuid", code, "authCode", code, "authName", code, "authType", req.intParam("authType", 0)));
                }
            }
            return result(true, null, out);
        });
        s.on("POST", CFB + "AuthController/listRoleAndAuthsByUser", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            JsonObject group = Json.find(st.list("fast.groups"), "filebaseGuid", req.param("userbaseGuid", ""));
            return result(true, null, Json.obj("authCodes", groupAuths(st, group, req.param("userId", ""))));
        });
        s.on("POST", CFB + "UserInfoController/getUserColumnByUserId", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonArray out = new JsonArray();
            for (JsonObject c : Json.filter(st.list("fast.columns"), c -> Json.str(c, "tenantId").equals(Json.str(user, "tenantId")))) {
                out.add(Json.obj("id", c.get("id"), "name", c.get("name")));
            }
            return result(true, null, out);
        });
        s.on("POST", CFB + "UserInfoController/getListUsersByCondition", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            JsonObject column = Json.find(st.list("fast.columns"), "id", req.param("columnId", ""));
            if (column == null) return result(false, "部门不存在", null);
            JsonArray out = new JsonArray();
            for (JsonElement id : column.getAsJsonArray("members")) {
                JsonObject a = Json.find(st.list("accounts"), "userId", id.getAsString());
                if (a != null) out.add(member(a));
            }
            return result(true, null, out);
        });
    }

    private static void registerGroups(StubServer s, Store st) {
        s.on("POST", CFB + "FileBaseController/listFileBaseGroupByCondition", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonArray out = new JsonArray();
            for (JsonObject g : Json.filter(st.list("fast.groups"), g -> isMember(g, Json.str(user, "userId")))) out.add(g);
            return result(true, null, out);
        });
        s.on("POST", CFB + "FileBaseController/createOrUpdateFileBase", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            String name = req.param("filebaseName", "");
            if (name.trim().isEmpty()) return result(false, "群组库名称不能为空", null);
            String guid = req.param("filebaseGuid", "");
            if (!guid.isEmpty()) {
                JsonObject g = Json.find(st.list("fast.groups"), "filebaseGuid", guid);
                if (g == null) return result(false, "群组库不存在", null);
                if (!isMember(g, Json.str(user, "userId"))) return result(false, "对不起您没有权限", null);
                g.addProperty("filebaseName", name);
                g.addProperty("lastMemberId", Json.str(user, "userId"));
                g.addProperty("lastMemberName", req.param("lastMemberName", ""));
                g.addProperty("updateDatetime", now());
                return result(true, "修改成功", g);
            }
            if (!has(st.list("fast.auths." + Json.str(user, "userId")), "SYS_CREATEGROUP")) {
                return result(false, "对不起您没有创建群组的权限", null);
            }
            String at = now();
            JsonObject g = Json.obj("filebaseGuid", "group-" + st.newId(), "filebaseName", name,
                    "filebaseType", req.intParam("filebaseType", 1), "createMemberId", user.get("userId"),
                    "createMemberName", req.param("createMemberName", Json.str(user, "realName")),
                    "createdDatetime", at, "updateDatetime", at, "tenantId", user.get("tenantId"),
                    "members", Json.arr(user.get("userId")));
            st.list("fast.groups").add(g);
            return result(true, "创建成功", g);
        });
        s.on("POST", CFB + "FileBaseController/deleteFileBase", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            String guid = req.param("filebaseGuid", "");
            JsonObject g = Json.find(st.list("fast.groups"), "filebaseGuid", guid);
            if (g == null) return result(false, "群组库不存在", null);
            if (!has(groupAuths(st, g, Json.str(user, "userId")), "GRO_DELETEGROUP")) {
                return result(false, "对不起您没有删除权限", null);
            }
            Json.remove(st.list("fast.groups"), "filebaseGuid", guid);
            Json.remove(st.list("base.files"), "filebaseGuid", guid);
            return result(true, "删除成功", null);
        });
        s.on("POST", CFB + "FileBaseController/listMemberByCondition", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            JsonObject g = Json.find(st.list("fast.groups"), "filebaseGuid", req.param("filebaseGuid", ""));
            if (g == null) return result(false, "群组库不存在", null);
            JsonArray out = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("members")) {
                JsonObject a = Json.find(st.list("accounts"), "userId", id.getAsString());
                if (a != null) out.add(member(a));
            }
            return result(true, null, out);
        });
        s.on("POST", CFB + "FileBaseController/addMemberToFileBase", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonObject g = Json.find(st.list("fast.groups"), "filebaseGuid", req.param("filebaseGuid", ""));
            if (g == null) return result(false, "群组库不存在", null);
            if (!has(groupAuths(st, g, Json.str(user, "userId")), "GRO_ADDMEMBER")) {
                return result(false, "对不起您没有添加成员的权限", null);
            }
            JsonArray members = g.getAsJsonArray("members");
            for (JsonElement m : jsonArray(req.param("cfbMembers", "[]"))) {
                JsonElement id = m.getAsJsonObject().get("filebaseMemberId");
                if (Json.find(st.list("accounts"), "userId", id.getAsString()) == null) return result(false, "用户不存在", null);
                if (!members.contains(id)) members.add(id);
            }
            return result(true, "添加成功", null);
        });
        s.on("POST", CFB + "FileBaseController/removeMemberFromFileBase", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonObject g = Json.find(st.list("fast.groups"), "filebaseGuid", req.param("filebaseGuid", ""));
            if (g == null) return result(false, "群组库不存在", null);
            if (!has(groupAuths(st, g, Json.str(user, "userId")), "GRO_DELETEMEMBER")) {
                return result(false, "对不起您没有移除成员的权限", null);
            }
            JsonArray members = g.getAsJsonArray("members");
            for (JsonElement id : jsonArray(req.param("filebaseMembers", "[]"))) {
                if (id.getAsString().equals(Json.str(g, "createMemberId"))) return result(false, "不能移除群组库的创建者", null);
                members.remove(id);
            }
            return result(true, "移除成功", null);
        });
    }

    private static void registerFiles(StubServer s, Store st) {
        s.on("POST", CFB + "FileController/listFileAndFileDir", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            List<String> types = values(req, "virtualfileTypeArray");
            types.addAll(values(req, "virtualfileTypeArrayStr"));
            String name = req.param("virtualfileName", "");
            List<JsonObject> found = Json.filter(st.list("base.files"), f ->
                    Json.str(f, "filebaseGuid").equals(req.param("fileBaseGuid", ""))
                            && Json.str(f, "parentDirId").equals(req.param("parentDirId", ""))
                            && !"1".equals(Json.str(f, "deleted"))
                            && Json.str(f, "virtualfileName").contains(name)
                            && (types.isEmpty() || Json.str(f, "dir").equals("1") || types.contains(Json.str(f, "virtualfileType"))));
            sort(st, found, req.param("sortField", ""), req.param("sortDirection", "desc"));
            return page(req, found, Json.obj("STORAGE_ADDRESS", host(req) + CFB + "files"));
        });
        s.on("POST", CFB + "FileController/fileDirCreate", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            String name = req.param("virtualfileName", "");
            if (name.trim().isEmpty()) return result(false, "文件夹名称不能为空", null);
            String base = req.param("filebaseGuid", "");
            String parent = req.param("parentDirId", base);
            if (!Json.filter(st.list("base.files"), f -> Json.str(f, "parentDirId").equals(parent) && Json.str(f, "dir").equals("1")
                    && !"1".equals(Json.str(f, "deleted")) && Json.str(f, "virtualfileName").equals(name)).isEmpty()) {
                return result(false, "文件夹已存在", null);
            }
            String at = now();
            JsonObject dir = Json.obj("virtualfileGuid", st.newId(), "filebaseGuid", base, "parentDirId", parent, "dir", 1,
                    "virtualfileName", name, "virtualfileType", 0, "virtualfileSize", 0, "realfilePath", "", "realfileName", "",
                    "createMemberId", user.get("userId"), "createMemberName", req.param("createMemberName", ""),
                    "createdDatetime", at, "updateDatetime", at, "deleted", 0, "tenantId", user.get("tenantId"), "smallIcon", "");
            st.list("base.files").add(dir);
            return result(true, "创建成功", null);
        });
        s.on("POST", CFB + "FileController/updateVirtualFile", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", req.param("virtualfileGuid", ""));
            if (f == null) return result(false, "文件不存在", null);
            String name = req.param("virtualfileName", "");
            if (name.trim().isEmpty()) return result(false, "名称不能为空", null);
            f.addProperty("virtualfileName", name);
            f.addProperty("lastMemberId", Json.str(user, "userId"));
            f.addProperty("lastMemberName", req.param("lastMemberName", ""));
            f.addProperty("updateDatetime", now());
            return result(true, "重命名成功", null);
        });
        s.on("POST", CFB + "FileController/moveFileToFileBase", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            String dir = req.param("fileDirGuid", req.param("fileBaseGuid", ""));
            String base = libraryOf(st, dir);
            for (JsonElement guid : jsonArray(req.param("virtualFileGuids", "[]"))) {
                JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", guid.getAsString());
                if (f == null) return result(false, "文件不存在", null);
                if (guid.getAsString().equals(dir) || within(st, dir, guid.getAsString())) return result(false, "不能移动到自身或其子文件夹", null);
                f.addProperty("parentDirId", dir);
                moveBase(st, f, base);
            }
            return result(true, "移动成功", null);
        });
        s.on("POST", CFB + "FileController/copyFileToFileBase", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            String dir = req.param("fileDirGuid", req.param("fileBaseGuid", ""));
            String base = libraryOf(st, dir);
            for (JsonElement guid : jsonArray(req.param("virtualFileGuids", "[]"))) {
                JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", guid.getAsString());
                if (f == null) return result(false, "文件不存在", null);
                if (within(st, dir, guid.getAsString())) return result(false, "不能复制到自身的子文件夹", null);
                copy(st, f, base, dir, user, req.param("fileCreateName", ""));
            }
            return result(true, "复制成功", null);
        });
        s.on("POST", CFB + "FileController/deleteVirtualFileByGuids", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            JsonArray guids = jsonArray(req.param("virtualfileIds", "[]"));
            for (JsonElement guid : guids) {
                JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", guid.getAsString());
                if (f == null) return result(false, "文件不存在", null);
            }
            // Deleted entries go to the deleter's recycle bin; a folder takes its contents with it.
            for (JsonElement guid : guids) {
                JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", guid.getAsString());
                f.addProperty("deleted", 1);
                f.addProperty("lastMemberId", Json.str(user, "userId"));
                f.addProperty("lastMemberName", req.param("lastMemberName", ""));
                f.addProperty("deletedDatetime", now());
            }
            return result(true, "删除成功", null);
        });
        s.on("POST", CFB + "FileController/listVirtualRealFileByCondition", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            JsonArray out = new JsonArray();
            for (JsonElement guid : jsonArray(req.param("virtualfileGuidArray", "[]"))) {
                JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", guid.getAsString());
                if (f == null || Json.str(f, "dir").equals("1")) continue;
                // One stored file at full rate (0): the address is the storage stream + filePath + fileName.
                JsonObject real = f.deepCopy();
                real.addProperty("fileRate", 0);
                real.addProperty("fileType", f.get("virtualfileType").getAsInt());
                real.addProperty("filePath", folder(Json.str(f, "realfilePath")));
                real.addProperty("fileName", Json.str(f, "realfileName"));
                real.addProperty("realfileGuid", realKey(f));
                out.add(real);
            }
            return result(true, null, out);
        });
        s.on("POST", CFB + "DownloadFileController/preDownload", req -> {
            if (caller(st, req) == null) return result(false, "未登录", null);
            JsonObject f = Json.find(st.list("base.files"), "virtualfileGuid", req.param("virtualfileGuid", ""));
            if (f == null || Json.str(f, "dir").equals("1")) return result(false, "文件不存在", null);
            if (!st.files.containsKey(realKey(f))) return result(false, "文件未上传", null);
            return result(true, null, Json.arr(Json.obj("realfileGuid", realKey(f), "virtualfileGuid", f.get("virtualfileGuid"))));
        });
        s.on("POST", CFB + "DownloadFileController/download", req -> {
            if (caller(st, req) == null) return new StubServer.Resp(401, "text/plain", new byte[0]);
            byte[] data = st.files.get(req.param("fileGuid", ""));
            return data == null ? new StubServer.Resp(404, "text/plain", new byte[0])
                    : new StubServer.Resp(200, "application/octet-stream", data);
        });
    }

    private static void registerRecycleBin(StubServer s, Store st) {
        s.on("POST", CFB + "RecycleBinController/listDeletedFile", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            List<String> types = values(req, "virtualfileTypeArrayStr");
            String name = req.param("virtualfileName", "");
            List<JsonObject> found = Json.filter(st.list("base.files"), f -> "1".equals(Json.str(f, "deleted"))
                    && Json.str(f, "lastMemberId").equals(Json.str(user, "userId"))
                    && Json.str(f, "virtualfileName").contains(name)
                    && (types.isEmpty() || Json.str(f, "dir").equals("1") || types.contains(Json.str(f, "virtualfileType"))));
            sort(st, found, req.param("sortField", ""), req.param("sortDirection", "desc"));
            return page(req, found, null);
        });
        s.on("POST", CFB + "RecycleBinController/restoreOrCompletedDel", req -> {
            JsonObject user = caller(st, req);
            if (user == null) return result(false, "未登录", null);
            boolean restore = "true".equals(req.param("restoreOrCompletedDel", ""));
            List<String> guids = new ArrayList<>();
            for (JsonElement guid : jsonArray(req.param("deleteVirtualGuids", "[]"))) guids.add(guid.getAsString());
            // No guid: the whole of the caller's bin.
            List<JsonObject> bin = Json.filter(st.list("base.files"), f -> "1".equals(Json.str(f, "deleted"))
                    && Json.str(f, "lastMemberId").equals(Json.str(user, "userId"))
                    && (guids.isEmpty() || guids.contains(Json.str(f, "virtualfileGuid"))));
            if (bin.isEmpty()) return result(false, "回收站中没有该文件", null);
            for (JsonObject f : bin) {
                if (restore) {
                    f.addProperty("deleted", 0);
                } else {
                    removeTree(st, Json.str(f, "virtualfileGuid"));
                }
            }
            return result(true, restore ? "还原成功" : "删除成功", null);
        });
    }

    /** The group's rights of a user: all of them for its creator, the seed's member rights for a member, none else. */
    private static JsonArray groupAuths(Store st, JsonObject group, String userId) {
        if (group == null || !isMember(group, userId)) return new JsonArray();
        if (Json.str(group, "createMemberId").equals(userId)) return st.list("fast.groupCreatorAuths");
        return st.list("fast.groupMemberAuths");
    }

    private static boolean has(JsonArray codes, String code) {
        for (JsonElement c : codes) if (c.getAsString().equals(code)) return true;
        return false;
    }

    private static boolean isMember(JsonObject group, String userId) {
        for (JsonElement id : group.getAsJsonArray("members")) if (id.getAsString().equals(userId)) return true;
        return false;
    }

    /** The library a target folder lies in (a library's own guid names its root). */
    private static String libraryOf(Store st, String dir) {
        JsonObject d = Json.find(st.list("base.files"), "virtualfileGuid", dir);
        return d == null ? dir : Json.str(d, "filebaseGuid");
    }

    /** True when the folder `dir` is `guid` or lies inside it. */
    private static boolean within(Store st, String dir, String guid) {
        for (JsonObject d = Json.find(st.list("base.files"), "virtualfileGuid", dir); d != null;
             d = Json.find(st.list("base.files"), "virtualfileGuid", Json.str(d, "parentDirId"))) {
            if (Json.str(d, "virtualfileGuid").equals(guid)) return true;
        }
        return false;
    }

    private static void moveBase(Store st, JsonObject f, String base) {
        f.addProperty("filebaseGuid", base);
        for (JsonObject child : Json.filter(st.list("base.files"), c -> Json.str(c, "parentDirId").equals(Json.str(f, "virtualfileGuid")))) {
            moveBase(st, child, base);
        }
    }

    private static void copy(Store st, JsonObject f, String base, String dir, JsonObject user, String creatorName) {
        JsonObject c = f.deepCopy();
        String at = now();
        c.addProperty("virtualfileGuid", st.newId());
        c.addProperty("filebaseGuid", base);
        c.addProperty("parentDirId", dir);
        c.addProperty("createMemberId", Json.str(user, "userId"));
        c.addProperty("createMemberName", creatorName);
        c.addProperty("createdDatetime", at);
        c.addProperty("updateDatetime", at);
        st.list("base.files").add(c);
        for (JsonObject child : Json.filter(st.list("base.files"), x -> Json.str(x, "parentDirId").equals(Json.str(f, "virtualfileGuid"))
                && !"1".equals(Json.str(x, "deleted")))) {
            copy(st, child, base, Json.str(c, "virtualfileGuid"), user, creatorName);
        }
    }

    private static void removeTree(Store st, String guid) {
        for (JsonObject child : Json.filter(st.list("base.files"), c -> Json.str(c, "parentDirId").equals(guid))) {
            removeTree(st, Json.str(child, "virtualfileGuid"));
        }
        Json.remove(st.list("base.files"), "virtualfileGuid", guid);
    }

    /** Newest first unless a field is named (virtualfile_name sorts by the name). */
    private static void sort(Store st, List<JsonObject> found, String field, String direction) {
        JsonArray all = st.list("base.files");
        List<JsonElement> order = new ArrayList<>();
        for (JsonElement e : all) order.add(e);
        Comparator<JsonObject> by = "virtualfile_name".equals(field)
                ? Comparator.comparing((JsonObject f) -> Json.str(f, "virtualfileName"))
                : Comparator.comparing((JsonObject f) -> Json.str(f, "updateDatetime")).thenComparing(f -> order.indexOf(f));
        found.sort("asc".equalsIgnoreCase(direction) ? by : by.reversed());
    }

    private static JsonObject page(Req req, List<JsonObject> found, JsonObject extra) {
        int page = Math.max(1, req.intParam("currentPage", 1));
        int totalPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(found, page, PAGE_SIZE)) {
            // an entry filed without its creator (the seed's) is shown as nobody's
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (!f.has("createMemberId")) f.addProperty("createMemberId", "");
            list.add(f);
        }
        return result(true, null, Json.obj("list", list, "currentPage", page,
                "totalPage", totalPage, "totalCount", found.size(), "extraParam", extra));
    }

    /** Where the stored bytes of a library file are kept by the upload route. */
    private static String realKey(JsonObject f) {
        return STORAGE_LOCAL + folder(Json.str(f, "realfilePath")) + Json.str(f, "realfileName");
    }

    private static String folder(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    private static JsonObject member(JsonObject account) {
        return Json.obj("id", account.get("userId"), "name", account.get("realName"), "iconUrl", "");
    }

    /** Every value of a form field sent several times (a list), or given as one "[a,b]" text. */
    private static List<String> values(Req req, String name) {
        List<String> out = new ArrayList<>();
        String raw = req.text();
        if (raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                if (!URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) continue;
                for (String v : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").replaceAll("[\\[\\]\" ]", "").split(",")) {
                    if (!v.isEmpty()) out.add(v);
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static JsonArray jsonArray(String text) {
        JsonElement e = new JsonParser().parse(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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

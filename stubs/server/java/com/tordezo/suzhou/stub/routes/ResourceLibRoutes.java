/*
 * Part of the stub server (stand-in for the resource library's servers): the CAS login, the resource
 * center (search, apps, folders, uploads, access control, favourites), the download-task manager and
 * the media files that com.alnelix.dysourcedata and com.alnelix.sourcedata call. The library is served
 * under the app list's ResourceLibrary path {server}dysourcedata/, the HotLine path {server}sourcedata/,
 * the MediaReview path {server}mediareview/ and at the root (the address the code names by default).
 * State: seed.json "resourcelib" (resources, groups, rights, favourites, tasks) and the shared
 * "accounts"; files uploaded here are kept in the store's files.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;
import com.tordezo.suzhou.stub.Store;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers the resource library's calls once under each prefix in BASES, all sharing the
 * "resourcelib" state and the "accounts" list. A login issues a token that tokenUser maps back to
 * a user id. Folders and resources form one list linked by folderId, and domain, owner and
 * canOperate walk that list to decide who may act.
 */
public final class ResourceLibRoutes {

    /**
     * Every route below is registered once per prefix. The loop variable b is captured so that
     * item builds its URLs under the prefix the call came in on.
     */
    private static final String[] BASES = {"/", "/dysourcedata/", "/sourcedata/", "/mediareview/"};
    private static final String PUBLIC = "_PUBLIC_DOMAIN_";
    private static final String GROUP = "_GROUP_DOMAIN_";
    /**
     * Personal root folder ids are a user id followed by this suffix, while the public and group
     * roots are the fixed ids above.
     */
    private static final String PERSON = "_FOLDER_ID_PERSON";
    /**
     * Uploaded files are keyed in store.files as this prefix plus "<resourceId>_<filename>".
     */
    private static final String FILES = "resourcelib/";

    private ResourceLibRoutes() {
    }

    public static void register(StubServer s) {
        final Store st = s.store;
        s.on("POST", "/AppVerifyService/api/queryUserInfoByToken", req -> {
            // The teamToken is matched against the accounts' own tokens, not the resource library
            // tokens. The answer carries the userId and password that cas/api/login checks.
            JsonObject user = Json.find(st.list("accounts"), "token", Json.str(req.json(), "teamToken"));
            if (user == null) return Json.obj("status", false, "data", new JsonArray());
            JsonObject login = Json.obj("workNo", Json.str(user, "userId"), "password", Json.str(user, "password"));
            return Json.obj("status", true, "data", Json.arr(Json.obj("ispublic", 0,
                    "userInfo", Json.obj("userList", Json.arr(login)))));
        });
        for (String b : BASES) {
            s.on("POST", b + "cas/api/login", req -> {
                JsonObject body = req.json();
                JsonObject user = Json.find(st.list("accounts"), "userId", Json.str(body, "loginUser"));
                if (user == null || !Json.str(user, "password").equals(Json.str(body, "pwd"))) {
                    return StubServer.json(401, Json.obj("code", 401, "msg", "用户名或密码错误"));
                }
                // A token has the form "cre-<userId>-<newId>" and is recorded in
                // resourcelib.tokens so that tokenUser can map it back to the user.
                String token = "cre-" + Json.str(user, "userId") + "-" + st.newId();
                st.obj("resourcelib.tokens").addProperty(token, Json.str(user, "userId"));
                return Json.obj("code", 0, "token", token, "userId", Json.str(user, "userId"));
            });
            s.on("POST", b + "cre/api/app/load", req -> {
                JsonObject body = req.json();
                String userId = tokenUser(st, Json.str(body, "token"));
                if (userId == null) return StubServer.json(401, Json.obj("code", 401));
                JsonArray apps = new JsonArray();
                JsonElement paras = body.get("applicationParas");
                // Only applicationParas with id "GROUP" lists anything: the groups the caller is a
                // member of. Every other request gets an empty list.
                if (paras != null && paras.isJsonObject() && "GROUP".equals(Json.str(paras.getAsJsonObject(), "id"))) {
                    for (JsonObject g : Json.filter(st.list("resourcelib.groups"), g -> member(g, userId))) {
                        apps.add(Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name")));
                    }
                }
                // This answer is sent as serialized JSON text, unlike most handlers here, which
                // return the JsonObject itself.
                return StubServer.GSON.toJson(Json.obj("applicationList", apps));
            });
            s.on("POST", b + "cre/api/search", req -> {
                JsonObject body = req.json();
                if (tokenUser(st, Json.str(body, "token")) == null) return StubServer.json(401, Json.obj("code", 401));
                List<JsonObject> found = Json.filter(st.list("resourcelib.resources"), r -> matches(st, r, body.get("conditions")));
                Comparator<JsonObject> order = "name asc".equals(Json.str(body, "orderBy"))
                        ? Comparator.comparing(ResourceLibRoutes::displayName)
                        : Comparator.comparing((JsonObject r) -> Json.str(r, "created")).reversed();
                found.sort(order);
                int start = Math.max(0, intOf(body, "start", 0));
                int limit = Math.max(1, intOf(body, "limit", 20));
                JsonArray items = new JsonArray();
                // Paging by offset works like this: with 45 found, start 40 and limit 20, items 40
                // to 44 are returned, and page gives currentPage 3 and totalPage 3.
                for (int i = start; i < Math.min(found.size(), start + limit); i++) items.add(item(req, b, found.get(i)));
                JsonObject page = page(found.size(), start, limit);
                page.add("itemList", items);
                return StubServer.GSON.toJson(page);
            });
            s.on("GET", b + "cre/api/resource/*", req -> {
                // The id is the last path segment; an unknown id answers 404.
                JsonObject r = Json.find(st.list("resourcelib.resources"), "id", last(req.path));
                return r == null ? StubServer.json(404, Json.obj("code", 404)) : item(req, b, r);
            });
            s.on("POST", b + "cre/api/resource/acl", req -> {
                // No token is checked here. The rights are judged for the userId named in the
                // body, once for each id.
                JsonObject body = req.json();
                String userId = Json.str(body, "userId");
                JsonArray results = new JsonArray();
                JsonElement ids = body.get("ids");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        results.add(Json.obj("id", id, "canOperate", canOperate(st, userId, Json.str(body, "operation"), id.getAsString())));
                    }
                }
                return Json.obj("results", results);
            });
            s.on("POST", b + "cre/api/resource/folder/add", req -> {
                JsonObject body = req.json();
                String userId = tokenUser(st, Json.str(body, "token"));
                // The token's user must be the userId named in the body.
                if (userId == null || !userId.equals(Json.str(body, "userId"))) return StubServer.json(401, Json.obj("code", 401));
                JsonArray out = new JsonArray();
                for (JsonElement e : array(body, "resourceFolderList")) {
                    JsonObject f = e.getAsJsonObject();
                    String name = Json.str(f, "name").trim();
                    String parent = Json.str(f, "parentId");
                    // The codes are 1 for an empty name, 3 for an unknown parent, 2 for a name
                    // already used in that folder, and 0 for created.
                    int code = name.isEmpty() ? 1 : domain(st, parent) < 0 ? 3 : sibling(st, parent, name, null) != null ? 2 : 0;
                    if (code == 0) {
                        // A client-given id is kept, otherwise "fld" plus a new id is used. Type 7
                        // marks folders throughout this class.
                        JsonObject folder = newResource(st, userId, Json.str(f, "id").isEmpty() ? "fld" + st.newId() : Json.str(f, "id"), name, 7, parent);
                        st.list("resourcelib.resources").add(folder);
                    }
                    // The answer echoes the request's id, which is empty when the server generated
                    // it.
                    out.add(Json.obj("id", Json.str(f, "id"), "success", code == 0, "code", code));
                }
                return StubServer.GSON.toJson(Json.obj("addResourceFolderListResponse", out));
            });
            s.on("POST", b + "cre/api/resource/folder/update", req -> {
                JsonObject body = req.json();
                String userId = tokenUser(st, Json.str(body, "token"));
                if (userId == null) return StubServer.json(401, Json.obj("code", 401));
                JsonArray out = new JsonArray();
                for (JsonElement e : array(body, "resourceFolderList")) {
                    JsonObject f = e.getAsJsonObject();
                    JsonObject folder = Json.find(st.list("resourcelib.resources"), "id", Json.str(f, "id"));
                    // rename fails for a missing folder, a non-folder, a missing "rename" right or
                    // a duplicate name.
                    boolean ok = rename(st, userId, folder, Json.str(f, "name"), 7);
                    out.add(Json.obj("id", Json.str(f, "id"), "success", ok));
                }
                return StubServer.GSON.toJson(Json.obj("updateResourceFolderListResponse", out));
            });
            s.on("POST", b + "cre/api/resource/update", req -> {
                JsonObject body = req.json();
                String userId = tokenUser(st, Json.str(body, "token"));
                if (userId == null) return StubServer.json(401, Json.obj("code", 401));
                JsonArray out = new JsonArray();
                for (JsonElement e : array(body, "resourceList")) {
                    JsonObject f = e.getAsJsonObject();
                    JsonObject r = Json.find(st.list("resourcelib.resources"), "id", Json.str(f, "id"));
                    // Folders are refused here, so this route renames only non-folder resources.
                    boolean ok = r != null && r.get("type").getAsInt() != 7 && rename(st, userId, r, Json.str(f, "name"), -1);
                    out.add(Json.obj("id", Json.str(f, "id"), "name", Json.str(f, "name"), "success", ok));
                }
                return Json.obj("addResourceListResponse", out);
            });
            s.on("POST", b + "cre/api/app/resource", req -> {
                JsonObject body = req.json();
                String userId = Json.str(body, "userId");
                String folderId = Json.str(body, "folderId");
                String name = Json.str(body, "name");
                if (Json.find(st.list("accounts"), "userId", userId) == null || domain(st, folderId) < 0 || name.isEmpty()
                        || !canOperate(st, userId, "new", folderId)) {
                    return Json.obj("success", false, "resourceId", "");
                }
                JsonObject r = newResource(st, userId, "res" + st.newId(), name, typeOf(name), folderId);
                r.addProperty("source", Json.str(body, "source"));
                st.list("resourcelib.resources").add(r);
                return Json.obj("success", true, "resourceId", Json.str(r, "id"));
            });
            s.on("POST", b + "cre/api/app/uploadFile", req -> {
                JsonObject r = Json.find(st.list("resourcelib.resources"), "id", String.valueOf(req.header("resourceId")));
                Req.Part part = null;
                // The loop keeps the last "file" part that has a filename. Parts without a
                // filename are ignored.
                for (Req.Part p : req.parts()) if ("file".equals(p.name) && p.filename != null) part = p;
                if (r == null || part == null || r.get("type").getAsInt() == 7) return Json.obj("success", false);
                String fileName = Json.str(r, "id") + "_" + part.filename;
                st.files.put(FILES + fileName, part.data);
                // A document (type 4) is listed as DOCUMENT and every other type as LOW.
                r.getAsJsonArray("files").add(Json.obj("fileTypeId", r.get("type").getAsInt() == 4 ? "DOCUMENT" : "LOW", "fileName", fileName));
                return Json.obj("success", true);
            });
            s.on("GET", b + "cre/media/*", req -> {
                // The name is the last path segment, looked up in uploads first and then in seeded
                // content; when neither has it the answer is 404.
                byte[] data = fileData(st, last(req.path));
                return data == null ? StubServer.json(404, Json.obj("code", 404))
                        : new StubServer.Resp(200, "application/octet-stream", data);
            });
            s.on("POST", b + "cre/api/user/folder/resourceLink", req -> {
                JsonObject body = req.json();
                String userId = Json.str(body, "userId");
                String folderId = Json.str(body, "folderId");
                JsonArray results = new JsonArray();
                for (JsonElement e : array(body, "resourceLinkList")) {
                    String resourceId = Json.str(e.getAsJsonObject(), "resourceId");
                    JsonObject r = Json.find(st.list("resourcelib.resources"), "id", resourceId);
                    boolean linked = !Json.filter(st.list("resourcelib.links"), l -> Json.str(l, "userId").equals(userId)
                            && Json.str(l, "folderId").equals(folderId) && Json.str(l, "resourceId").equals(resourceId)).isEmpty();
                    // A link is made only for an existing non-folder resource, a known account and
                    // a user/folder/resource triple not linked before. The folder itself is not
                    // checked.
                    boolean ok = r != null && r.get("type").getAsInt() != 7 && !linked
                            && Json.find(st.list("accounts"), "userId", userId) != null;
                    if (ok) {
                        st.list("resourcelib.links").add(Json.obj("id", "lnk" + st.newId(), "userId", userId, "folderId", folderId,
                                "resourceId", resourceId, "addTime", now()));
                    }
                    results.add(Json.obj("resourceId", resourceId, "success", ok));
                }
                return Json.obj("results", results);
            });
            s.on("GET", b + "cre/api/user/folder/resourceLink", req -> {
                String name = req.param("name", "");
                List<JsonObject> links = Json.filter(st.list("resourcelib.links"), l -> Json.str(l, "userId").equals(req.param("userId", ""))
                        && Json.str(l, "folderId").equals(req.param("folderId", "")));
                // Because reversed applies to the whole comparator, the newest addTime comes first
                // and ties are broken by id in descending order.
                links.sort(Comparator.comparing((JsonObject l) -> Json.str(l, "addTime")).thenComparing(l -> Json.str(l, "id")).reversed());
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject l : links) {
                    JsonObject r = Json.find(st.list("resourcelib.resources"), "id", Json.str(l, "resourceId"));
                    // The name filter uses contains, so an empty name keeps every link. Links
                    // whose resource is gone are skipped.
                    if (r == null || !displayName(r).contains(name)) continue;
                    JsonObject out = Json.obj("id", Json.str(l, "id"), "name", displayName(r), "resourceId", Json.str(r, "id"),
                            "addTime", Json.str(l, "addTime"));
                    // The file list is the one item builds, with media URLs and sizes.
                    if ("1".equals(req.param("needFileInfo"))) out.add("fileInfo", item(req, b, r).get("files"));
                    if ("1".equals(req.param("needResourceInfo"))) {
                        out.add("resourceInfo", Json.obj("creatorName", Json.str(r, "creatorName"), "resourceType", r.get("type")));
                    }
                    shown.add(out);
                }
                int start = Math.max(0, req.intParam("start", 0));
                int limit = Math.max(1, req.intParam("limit", 20));
                // Paging runs after the name filter, so the totals count only the links shown.
                JsonObject page = page(shown.size(), start, limit);
                JsonArray list = new JsonArray();
                for (int i = start; i < Math.min(shown.size(), start + limit); i++) list.add(shown.get(i));
                page.add("resourceLinkList", list);
                return StubServer.GSON.toJson(page);
            });
            s.on("DELETE", b + "cre/api/user/folder/resourceLink", req -> {
                String id = req.param("id", "");
                int removed = 0;
                JsonArray links = st.list("resourcelib.links");
                // The loop walks backwards so that removing an entry does not shift the ones still
                // to be visited.
                for (int i = links.size() - 1; i >= 0; i--) {
                    JsonObject l = links.get(i).getAsJsonObject();
                    // A link is removed only when its id, user and folder all match.
                    if (Json.str(l, "id").equals(id) && Json.str(l, "userId").equals(req.param("userId", ""))
                            && Json.str(l, "folderId").equals(req.param("folderId", ""))) {
                        links.remove(i);
                        removed++;
                    }
                }
                return Json.obj("results", Json.arr(Json.obj("id", id, "success", removed > 0)));
            });
            s.on("POST", b + "downloadmanager/api/download/task/load", req -> {
                JsonObject body = req.json();
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonObject t : Json.filter(st.list("resourcelib.tasks"), t -> true)) {
                    // Each task is copied so the seed keeps its daysAgo and never stores a created
                    // value. created is worked out again on each call, so task times stay relative
                    // to now.
                    JsonObject task = t.deepCopy();
                    task.addProperty("created", daysAgo(t.get("daysAgo").getAsInt()));
                    if (taskMatches(task, array(body, "conditions"))) tasks.add(task);
                }
                // Tasks are sorted newest first after filtering, then paged like the search.
                tasks.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "created")).reversed());
                int start = Math.max(0, intOf(body, "start", 0));
                int limit = Math.max(1, intOf(body, "limit", 20));
                JsonArray items = new JsonArray();
                for (int i = start; i < Math.min(tasks.size(), start + limit); i++) {
                    JsonObject t = tasks.get(i);
                    items.add(Json.obj("name", Json.str(t, "name"), "status", t.get("status"), "created", Json.str(t, "created"),
                            "applicantInfo", Json.str(t, "applicantInfo")));
                }
                JsonObject page = page(tasks.size(), start, limit);
                page.add("items", items);
                return page;
            });
        }
    }

    /** The user a token was given to by the login, or null. */
    private static String tokenUser(Store st, String token) {
        JsonElement e = st.obj("resourcelib.tokens").get(token);
        // JsonObject.get gives null for an unknown token, so the answer is null.
        return e == null ? null : e.getAsString();
    }

    private static boolean member(JsonObject group, String userId) {
        // A user is a member when one entry in the group's members array equals the user id
        // exactly.
        for (JsonElement m : group.getAsJsonArray("members")) if (m.getAsString().equals(userId)) return true;
        return false;
    }

    /**
     * The library a folder or resource id lies in: 0 public, 1 personal, 2 group; -1 when unknown.
     */
    private static int domain(Store st, String id) {
        if (PUBLIC.equals(id)) return 0;
        // The suffix test comes before the resource lookup. For example, "u1_FOLDER_ID_PERSON"
        // gives 1 without a stored folder.
        if (id.endsWith(PERSON)) return 1;
        if (GROUP.equals(id)) return 2;
        JsonObject r = Json.find(st.list("resourcelib.resources"), "id", id);
        // Any other id takes the domainType stored on the resource, which newResource copies from
        // its parent folder.
        return r == null ? -1 : r.get("domainType").getAsInt();
    }

    /** The personal library's owner of a folder or resource id, or "". */
    private static String owner(Store st, String id) {
        // The walk goes up the folderId chain for at most 64 levels, so a chain that loops back on
        // itself still ends, with "".
        for (int depth = 0; depth < 64 && !id.isEmpty(); depth++) {
            // Cutting the suffix leaves the owner. For example, "u1_FOLDER_ID_PERSON" gives "u1".
            if (id.endsWith(PERSON)) return id.substring(0, id.length() - PERSON.length());
            JsonObject r = Json.find(st.list("resourcelib.resources"), "id", id);
            if (r == null) return "";
            id = Json.str(r, "folderId");
        }
        return "";
    }

    /**
     * Public: the user needs the right of that name; personal: only its owner; group: any group's
     * member.
     */
    private static boolean canOperate(Store st, String userId, String operation, String id) {
        switch (domain(st, id)) {
            case 0:
                // The operation name, such as "new" or "rename", must appear in the user's own
                // rights list.
                for (JsonElement r : st.list("resourcelib.rights." + userId)) if (r.getAsString().equals(operation)) return true;
                return false;
            case 1:
                return owner(st, id).equals(userId);
            case 2:
                // Membership of any group is enough; which group holds the resource is not
                // compared.
                return !Json.filter(st.list("resourcelib.groups"), g -> member(g, userId)).isEmpty();
            default:
                return false;
        }
    }

    private static JsonObject newResource(Store st, String userId, String id, String name, int type, String folderId) {
        JsonObject user = Json.find(st.list("accounts"), "userId", userId);
        // The new item inherits its folder's domain, takes the creator's realName, and starts with
        // zero counts and no files.
        return Json.obj("id", id, "name", name, "originalName", name, "type", type, "folderId", folderId,
                "domainType", domain(st, folderId), "creatorId", userId, "creatorName", Json.str(user, "realName"),
                "created", now(), "viewCounts", 0, "downloadCounts", 0, "files", new JsonArray(),
                "extendAttributes", new JsonArray());
    }

    /** A folder or resource of that name beside the given one in the same folder, or null. */
    private static JsonObject sibling(Store st, String folderId, String name, String except) {
        for (JsonObject r : Json.filter(st.list("resourcelib.resources"), r -> Json.str(r, "folderId").equals(folderId))) {
            // Names are compared as shown. The except id leaves out the item being renamed, so
            // keeping its own name is not a duplicate.
            if (displayName(r).equals(name) && !Json.str(r, "id").equals(except)) return r;
        }
        return null;
    }

    /** Renames what the user may change (type: 7 folders only, -1 any); a duplicate name fails. */
    private static boolean rename(Store st, String userId, JsonObject r, String name, int type) {
        // The name is trimmed before the checks, so one of only spaces fails.
        if (r == null || name.trim().isEmpty() || (type >= 0 && r.get("type").getAsInt() != type)
                || !canOperate(st, userId, "rename", Json.str(r, "id"))
                || sibling(st, Json.str(r, "folderId"), name.trim(), Json.str(r, "id")) != null) {
            return false;
        }
        // Both name fields are set because displayName prefers originalName.
        r.addProperty("name", name.trim());
        r.addProperty("originalName", name.trim());
        return true;
    }

    /** Operators: "1" not equal, "5" one of the comma-separated values, else equal (NAME: contains). */
    private static boolean matches(Store st, JsonObject r, JsonElement conditions) {
        // A missing or non-array conditions value matches every resource. All conditions must
        // hold.
        if (conditions == null || !conditions.isJsonArray()) return true;
        for (JsonElement e : conditions.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String id = Json.str(c, "id");
            String value = Json.str(c, "value");
            String op = Json.str(c, "operator");
            if ("FULLPATH".equals(id)) {
                // FULLPATH takes a comma list of folder ids and matches anything below any of
                // them, at any depth.
                if (!under(st, r, Arrays.asList(value.split(",")))) return false;
                continue;
            }
            String field = "NAME".equals(id) ? displayName(r) : Json.str(r, fieldOf(id));
            // With operator "5" and value "3,4", a field whose text is "3" or "4" matches. The
            // NAME id without an operator tests for a substring.
            boolean ok = "1".equals(op) ? !field.equals(value)
                    : "5".equals(op) ? Arrays.asList(value.split(",")).contains(field)
                    : "NAME".equals(id) ? field.contains(value) : field.equals(value);
            if (!ok) return false;
        }
        return true;
    }

    private static String fieldOf(String conditionId) {
        switch (conditionId) {
            case "FOLDERID":
                return "folderId";
            case "TYPE":
                return "type";
            case "DOMAINTYPE":
                return "domainType";
            case "ID":
                return "id";
            default:
                // Unknown condition ids are used directly as the resource's key.
                return conditionId;
        }
    }

    /** Whether the resource lies anywhere below one of the folders. */
    private static boolean under(Store st, JsonObject r, List<String> folders) {
        // The walk starts at the parent, so a folder does not count as lying under itself. It
        // gives up after 64 levels.
        String parent = Json.str(r, "folderId");
        for (int depth = 0; depth < 64 && !parent.isEmpty(); depth++) {
            if (folders.contains(parent)) return true;
            JsonObject p = Json.find(st.list("resourcelib.resources"), "id", parent);
            if (p == null) return false;
            parent = Json.str(p, "folderId");
        }
        return false;
    }

    private static String displayName(JsonObject r) {
        String original = Json.str(r, "originalName");
        return original.isEmpty() ? Json.str(r, "name") : original;
    }

    /** A resource as the search answers it: its files at this server's media path, sizes counted. */
    private static JsonObject item(Req req, String base, JsonObject r) {
        // The copy lets the answer drop creatorId and file contents without touching the stored
        // resource.
        JsonObject out = r.deepCopy();
        out.remove("creatorId");
        String url = "http://" + req.header("Host") + base;
        long used = 0;
        JsonArray files = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            int size = size(f);
            f.remove("content");
            // Each file points at the media route registered under the same prefix and host.
            f.addProperty("streamMediaPath", url + "cre/media");
            f.addProperty("fileSize", size);
            used += size;
            files.add(f);
        }
        out.add("files", files);
        out.addProperty("usedSpace", used);
        out.addProperty("detailUrl", url + "cre/api/resource/" + Json.str(r, "id"));
        return out;
    }

    private static int size(JsonObject file) {
        // The size is the UTF-8 byte count of the seeded content. For example, "abc" gives 3 and
        // "中" gives 3.
        return Json.str(file, "content").getBytes(StandardCharsets.UTF_8).length;
    }

    /** The bytes of a media file: uploaded here, or the content a seeded file holds. */
    private static byte[] fileData(Store st, String fileName) {
        // Uploaded bytes win over seeded content of the same file name. Null makes the media route
        // answer 404.
        byte[] uploaded = st.files.get(FILES + fileName);
        if (uploaded != null) return uploaded;
        for (JsonElement e : st.list("resourcelib.resources")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                if (Json.str(file, "fileName").equals(fileName) && file.has("content")) {
                    return Json.str(file, "content").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** Resource type by extension: 3 image, 1 audio, 0 video, 4 document. */
    private static int typeOf(String name) {
        // The extension is the text after the last dot, lower-cased, and a name with no dot is
        // taken whole. For example, "Clip.MP4" gives "mp4" and so 0, and anything unlisted is 4.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(ext)) return 3;
        if (Arrays.asList("mp3", "wav", "aac", "amr", "m4a").contains(ext)) return 1;
        if (Arrays.asList("mp4", "3gp", "mov", "avi", "mkv").contains(ext)) return 0;
        return 4;
    }

    /** userId, statusArray ("[0,1]"), status, createdFrom, createdTo and name conditions. */
    private static boolean taskMatches(JsonObject t, JsonArray conditions) {
        for (JsonElement e : conditions) {
            JsonObject c = e.getAsJsonObject();
            String value = Json.str(c, "value");
            String created = Json.str(t, "created");
            // The created tests compare strings, which follow time order because both sides use
            // the "yyyy-MM-dd HH:mm:ss" form. Unknown ids are ignored.
            switch (Json.str(c, "id")) {
                case "userId":
                    if (!Json.str(t, "userId").equals(value)) return false;
                    break;
                case "statusArray":
                    // Brackets and spaces are stripped first. For example, "[0, 1]" becomes "0,1",
                    // which accepts status 0 or 1.
                    if (!Arrays.asList(value.replaceAll("[\\[\\] ]", "").split(",")).contains(Json.str(t, "status"))) return false;
                    break;
                case "status":
                    if (!Json.str(t, "status").equals(value)) return false;
                    break;
                case "createdFrom":
                    if (created.compareTo(value) < 0) return false;
                    break;
                case "createdTo":
                    if (created.compareTo(value) > 0) return false;
                    break;
                case "name":
                    if (!Json.str(t, "name").contains(value)) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private static JsonObject page(int total, int start, int limit) {
        // The page number comes from the offset. For example, total 0, start 0 and limit 20 give
        // currentPage 1 and totalPage 0.
        return Json.obj("totalCount", total, "limit", limit, "currentPage", start / limit + 1,
                "totalPage", (total + limit - 1) / limit);
    }

    private static JsonArray array(JsonObject body, String key) {
        JsonElement e = body.get(key);
        // A missing or non-array value gives an empty array, so the loops over it run zero times.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int intOf(JsonObject body, String key, int def) {
        JsonElement e = body.get(key);
        // A missing or JSON-null value gives the default. Gson also reads a numeric string such as
        // "20" as 20.
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static String last(String path) {
        // The text after the final slash is returned. For example, "/cre/media/a.png" gives
        // "a.png".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // Together the two steps move the time back by days plus (60 + 7·days) minutes. For
        // example, 2 days gives 2 days and 74 minutes earlier.
        c.add(Calendar.DAY_OF_MONTH, -days);
        // an hour earlier still, so a task of today lies inside a time filter set a moment ago
        c.add(Calendar.MINUTE, -60 - days * 7);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(c.getTime());
    }
}

/*
 * Part of the stub server (stand-in for the app's own servers): the main app's login and user
 * services, on the server root where NetClient's login, CAS-login and user managers point.
 * - oauth/token: the public (phone number) login, answered with an id token whose payload holds the
 *   user's claims;
 * - cre/login: the CAS (private) login of an account of the shared "accounts", answered with the
 *   project, the CAS verdict and the app list ("apps": each entry's serviceaddress names this server,
 *   NativeApp://?cmid=<id>&url=<this server><path>);
 * - users/...: the app users bound to CAS accounts, phone registration with SMS codes, profiles,
 *   passwords and the users of an enterprise;
 * - gps/location/upload: the GPS service the CAS login names, keeping the positions sent;
 * - weather_mini: the weather service (its fixed host is routed here), today's weather of a city.
 * An app user's id is its IM account (ImRoutes.account), so the IM login works with the id and
 * the IM token these answers hand on. State: "accounts", "apps", "main" (project, users, the SMS
 * codes sent, positions, weather) and "im".
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.Store;
import com.tordezo.suzhou.stub.StubServer;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

public final class MainRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;

    private MainRoutes(Store store) {
        this.store = store;
    }

    public static void register(StubServer s) {
        new MainRoutes(s.store).routes(s);
    }

    private void routes(StubServer s) {
        s.on("POST", "/oauth/token", this::login);
        s.on("POST", "/cre/login", this::privateLogin);
        s.on("POST", "/users/bindingAccounts", this::bindingAccounts);
        s.on("POST", "/users/validate", this::validate);
        s.on("POST", "/users/binding/*", this::binding);
        s.on("GET", "/users/info", this::info);
        s.on("GET", "/users/enterprise", this::enterprise);
        s.on("POST", "/users/verifyCode", this::sendCode);
        s.on("POST", "/users/verifyCode/check", this::checkCode);
        s.on("POST", "/users/register", this::register);
        s.on("POST", "/users/resetPassword", this::resetPassword);
        s.on("POST", "/gps/location/upload", this::uploadLocation);
        s.on("GET", "/weather_mini", this::weather);
    }

    private Object uploadLocation(Req req) {
        JsonObject in = req.json();
        if (Json.find(store.list("accounts"), "userId", Json.str(in, "userId")) == null) return Json.obj("success", 0);
        store.list("main.locations").add(Json.obj("userId", in.get("userId"), "longitude", in.get("longitude"),
                "latitude", in.get("latitude")));
        return Json.obj("success", 1);
    }

    /** A city is known with or without its trailing 市. */
    private Object weather(Req req) {
        String city = req.param("city", "").replaceAll("市$", "");
        JsonObject w = Json.find(store.list("main.weather"), "city", city);
        if (w == null) return Json.obj("status", 1002, "desc", "invalid-citykey");
        return Json.obj("status", 1000, "desc", "OK", "data", Json.obj("city", city, "wendu", w.get("wendu"),
                "forecast", Json.arr(Json.obj("type", w.get("type")))));
    }

    private JsonArray users() {
        return store.list("main.users");
    }

    /** An error answer the app reads as ErrorBodyResp. */
    private static StubServer.Resp error(int code, String status, String detail) {
        return StubServer.json(code, Json.obj("error", Json.obj("code", code, "status", status, "details", Json.arr(detail))));
    }

    private Object login(Req req) {
        if (!"password".equals(req.param("grant_type"))) return error(400, "INVALID_ARGUMENT", "unsupported grant type");
        JsonObject user = Json.find(users(), "phoneNumber", req.param("username", ""));
        if (user == null || !Json.str(user, "password").equals(req.param("password", ""))) {
            return error(401, "UNAUTHENTICATED", "手机号或密码错误");
        }
        JsonObject im = imAccount(user);
        JsonObject claims = Json.obj("sub", user.get("id"), "name", user.get("name"), "title", user.get("title"),
                "gender", user.get("gender"), "phone_number", user.get("phoneNumber"), "picture", user.get("picture"),
                "self_defined_org_name", user.get("selfDefinedOrgName"), "im_user_id", im.get("accid"),
                "im_token", im.get("token"), "status", user.get("status"), "org_code", user.get("orgCode"));
        // plain Base64, the alphabet the app decodes the payload with first
        Base64.Encoder b64 = Base64.getEncoder();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        return Json.obj("code", 0, "id_token", idToken, "im_user_id", im.get("accid"), "im_token", im.get("token"));
    }

    private Object privateLogin(Req req) {
        JsonObject project = store.obj("main.project");
        JsonObject account = Json.find(store.list("accounts"), "userName", req.param("userName", ""));
        if (account == null || !Json.str(project, "domainname").equals(req.param("domainName", ""))) {
            return Json.obj("status", false, "description", "用户不存在", "data", new JsonArray());
        }
        JsonObject cas;
        if (!Json.str(account, "password").equals(req.param("password", ""))) {
            cas = Json.obj("code", 1, "description", "用户名或密码错误");
        } else {
            cas = Json.obj("code", 0, "description", "", "userId", account.get("userId"), "token", account.get("token"),
                    "userName", account.get("realName"), "workNo", account.get("workNo"));
        }
        JsonArray apps = new JsonArray();
        String server = "http://" + req.header("Host") + "/";
        for (JsonElement e : store.list("apps")) {
            JsonObject app = e.getAsJsonObject();
            String address = Json.str(app, "type") + "://?cmid=" + Json.str(app, "cmid") + "&url=" + server + Json.str(app, "path");
            apps.add(Json.obj("appid", app.get("appid"), "appname", app.get("appname"), "appindex", app.get("appindex"),
                    "apptype", 0, "domainname", project.get("domainname"), "serviceaddress", address, "status", 1));
        }
        JsonObject data = Json.obj("projectname", project.get("projectname"), "domainname", project.get("domainname"),
                "tenantid", account.get("tenantId"), "ispublic", 0, "status", 1, "gpsServiceUrl", server + "gps/", "casResponse", cas, "appList", apps);
        return Json.obj("status", true, "description", "", "data", Json.arr(data));
    }

    /** The app user bound to a CAS account, made (type "new") when there is none. */
    private Object bindingAccounts(Req req) {
        JsonObject account = Json.find(store.list("accounts"), "userId", req.param("accountId", ""));
        if (account == null) return error(404, "NOT_FOUND", "账号不存在");
        String type = "old";
        JsonObject user = Json.find(users(), "casUserId", Json.str(account, "userId"));
        if (user == null) {
            type = "new";
            user = Json.obj("casUserId", account.get("userId"), "phoneNumber", "", "password", "", "name", account.get("realName"),
                    "title", "", "gender", "", "picture", "", "selfDefinedOrgName", "", "orgCode", req.param("orgCode", ""),
                    "status", "ACTIVE");
            user.add("id", imAccount(user).get("accid"));
            users().add(user);
        }
        return Json.obj("userId", user.get("id"), "imToken", imAccount(user).get("token"), "type", type);
    }

    /** Checks a phone account's password before it is bound. */
    private Object validate(Req req) {
        JsonObject user = Json.find(users(), "phoneNumber", req.param("loginId", ""));
        if (user == null) return error(404, "NOT_FOUND", "账号不存在");
        if (!Json.str(user, "password").equals(req.param("password", ""))) return error(400, "INVALID_ARGUMENT", "密码错误");
        JsonObject im = imAccount(user);
        return Json.obj("status", 0, "id", user.get("id"), "name", user.get("name"), "title", user.get("title"),
                "selfDefinedOrgName", user.get("selfDefinedOrgName"), "imUserID", im.get("accid"), "imToken", im.get("token"),
                "phoneNumber", user.get("phoneNumber"), "picture", user.get("picture"));
    }

    /** ADD binds the CAS account accountId to the app user userId; DEL unbinds it. */
    private Object binding(Req req) {
        String type = req.path.substring(req.path.lastIndexOf('/') + 1);
        JsonObject user = Json.find(users(), "id", req.param("userId", ""));
        if (user == null) return error(404, "NOT_FOUND", "账号不存在");
        if ("ADD".equals(type)) {
            JsonObject other = Json.find(users(), "casUserId", req.param("accountId", ""));
            if (other != null) other.addProperty("casUserId", "");
            user.addProperty("casUserId", req.param("accountId", ""));
        } else if ("DEL".equals(type)) {
            user.addProperty("casUserId", "");
        } else {
            return error(400, "INVALID_ARGUMENT", "unknown binding type");
        }
        return Json.obj("userId", user.get("id"));
    }

    /** type 0: the user with the id; type 1: the first user whose phone number or name is the key. */
    private Object info(Req req) {
        String key = req.param("key", "");
        JsonObject user = "1".equals(req.param("type"))
                ? Json.filter(users(), u -> key.equals(Json.str(u, "phoneNumber")) || key.equals(Json.str(u, "name")))
                        .stream().findFirst().orElse(null)
                : Json.find(users(), "id", key);
        if (user == null) return error(404, "NOT_FOUND", "用户不存在");
        JsonObject im = imAccount(user);
        return Json.obj("id", user.get("id"), "name", user.get("name"), "title", user.get("title"), "gender", user.get("gender"),
                "phoneNumber", user.get("phoneNumber"), "picture", user.get("picture"),
                "selfDefinedOrgName", user.get("selfDefinedOrgName"), "imUserID", im.get("accid"), "imToken", im.get("token"),
                "orgCode", user.get("orgCode"), "status", user.get("status"));
    }

    /** The users of the enterprise (bound to a CAS account of the domain), size -1 for all of them. */
    private Object enterprise(Req req) {
        String domain = req.param("domainname", "");
        JsonArray items = new JsonArray();
        int size = req.intParam("size", -1);
        for (JsonObject u : Json.filter(users(), u -> !Json.str(u, "casUserId").isEmpty() && domain.equals(Json.str(u, "orgCode")))) {
            if (size >= 0 && items.size() >= size) break;
            items.add(Json.obj("id", u.get("id"), "name", u.get("name"), "picture", u.get("picture")));
        }
        return Json.obj("items", items);
    }

    /** Sends (keeps) a new 6-digit code for the phone number and purpose. */
    private Object sendCode(Req req) {
        String phone = req.param("phoneNumber", "");
        String type = req.param("type", "");
        boolean exists = Json.find(users(), "phoneNumber", phone) != null;
        if ("REGISTER".equals(type) && exists) return error(409, "ALREADY_EXISTS", "手机号已注册");
        if ("RESET_PSD".equals(type) && !exists) return error(404, "NOT_FOUND", "手机号未注册");
        store.obj("main.codes").addProperty(phone + "|" + type, String.format("%06d", RANDOM.nextInt(1000000)));
        return Json.obj("code", 0);
    }

    private boolean codeMatches(Req req) {
        String code = Json.str(store.obj("main.codes"), req.param("phoneNumber", "") + "|" + req.param("type", ""));
        return !code.isEmpty() && code.equals(req.param("verifyCode", ""));
    }

    private Object checkCode(Req req) {
        if (!codeMatches(req)) return error(400, "INVALID_ARGUMENT", "验证码错误");
        return Json.obj("code", 0);
    }

    /** REGISTER makes a phone user; RESET_PSD updates the profile of the user with the id. */
    private Object register(Req req) {
        JsonObject body = req.json();
        if ("RESET_PSD".equals(req.param("type"))) {
            JsonObject user = Json.find(users(), "id", req.param("id", ""));
            if (user == null) return error(404, "NOT_FOUND", "用户不存在");
            for (String key : new String[] {"name", "picture", "selfDefinedOrgName", "title", "gender"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) user.addProperty(key, Json.str(body, key));
            }
            JsonObject im = imAccount(user);
            im.addProperty("name", Json.str(user, "name"));
            im.addProperty("avatar", Json.str(user, "picture"));
            return Json.obj("code", 0, "id", user.get("id"), "imUserID", im.get("accid"));
        }
        String phone = req.param("phoneNumber", "");
        if (phone.isEmpty()) return error(400, "INVALID_ARGUMENT", "手机号为空");
        if (Json.find(users(), "phoneNumber", phone) != null) return error(409, "ALREADY_EXISTS", "手机号已注册");
        JsonObject user = Json.obj("casUserId", "", "phoneNumber", phone, "password", req.param("password", ""),
                "name", req.param("name", ""), "title", req.param("title", ""), "gender", "",
                "picture", req.param("picture", ""), "selfDefinedOrgName", req.param("selfDefinedOrgName", ""),
                "orgCode", "", "status", "ACTIVE");
        JsonObject im = imAccount(user);
        user.add("id", im.get("accid"));
        users().add(user);
        return Json.obj("code", 0, "id", user.get("id"), "imUserID", im.get("accid"));
    }

    private Object resetPassword(Req req) {
        JsonObject user = Json.find(users(), "phoneNumber", req.param("phoneNumber", ""));
        if (user == null) return error(404, "NOT_FOUND", "手机号未注册");
        user.addProperty("password", req.param("password", ""));
        return Json.obj("code", 0);
    }

    /** The IM account of an app user (its id); a new user's is made for its CAS account or phone number. */
    private JsonObject imAccount(JsonObject user) {
        JsonObject im = user.has("id") ? Json.find(store.list("im.users"), "accid", Json.str(user, "id")) : null;
        if (im != null) return im;
        String cas = Json.str(user, "casUserId");
        return ImRoutes.account(store, cas.isEmpty() ? "phone-" + Json.str(user, "phoneNumber") : cas, Json.str(user, "name"));
    }
}

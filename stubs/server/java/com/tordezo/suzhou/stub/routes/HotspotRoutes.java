/* Part of the stub server (stand-in for the app's servers): the hotspot (public opinion) server. */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Seed key "hotspot": tenants (who may have a token), classifies, issues, eventNews (each with its
 * eventId, emotion positive/negative/neutral, source web/wx and daysAgo), hotwords, news (by
 * mediaType). Dates are days before today, so the lists stay inside the app's time window.
 */
public final class HotspotRoutes {

    private static final String[] EMOTIONS = {"positive", "negative", "neutral"};
    private static final String[] EMOTION_NAMES = {"正面", "负面", "中性"};

    private HotspotRoutes() {
    }

    public static void register(StubServer s) {
        StubServer.Route issueToken = req -> {
            String tenant = req.param("tenantId", "");
            if (!"client_credentials".equals(req.param("grant_type"))
                    || Json.find(s.store.list("hotspot.tenants"), "tenantId", tenant) == null) {
                return StubServer.json(401, Json.obj("error", "invalid_client"));
            }
            String token = "hs-" + tenant + "-" + req.param("workNo", "") + "-" + s.store.newId();
            s.store.list("hotspot.tokens").add(token);
            return Json.obj("access_token", token, "token_type", "bearer");
        };
        s.on("POST", "/hotspot/oauth/token", issueToken);
        // the clue server (the app list's Clue entry, at hotspot/) hands out the same tokens under its own base
        s.on("POST", "/hotspot/hotspot/oauth/token", issueToken);
        s.on("GET", "/hotspot/classifies", req -> authorized(s, req, () -> {
            JsonArray all = s.store.list("hotspot.classifies");
            return Json.obj("count", all.size(), "resultList", all);
        }));
        s.on("POST", "/hotspot/issues", req -> authorized(s, req, () -> {
            String classifyId = req.param("classifyId", "");
            List<JsonObject> issues = Json.filter(s.store.list("hotspot.issues"),
                    o -> Json.str(o, "classifyId").equals(classifyId));
            issues.sort(byNumber("currentHeat"));
            return Json.obj("result", scrollPage(issues, req));
        }));
        s.on("GET", "/hotspot/hotwords", req -> authorized(s, req, () -> {
            List<JsonObject> words = Json.filter(s.store.list("hotspot.hotwords"), o -> true);
            words.sort(byNumber("count"));
            return Json.obj("success", true, "result", Json.obj("list", Json.page(words, 1, req.intParam("size", 200))));
        }));
        s.on("POST", "/hotspot/news", req -> authorized(s, req, () -> {
            int mediaType = req.intParam("mediaType", 0);
            List<JsonObject> news = Json.filter(s.store.list("hotspot.news"), o -> o.get("mediaType").getAsInt() == mediaType);
            news.sort(Comparator.comparingInt(o -> o.get("daysAgo").getAsInt()));
            JsonObject page = scrollPage(news, req);
            for (JsonElement e : page.getAsJsonArray("resources")) withDate(e.getAsJsonObject(), "publishTime");
            return Json.obj("success", true, "result", page);
        }));
        s.on("GET", "/hotspot/news/*", req -> authorized(s, req, () -> {
            JsonObject item = Json.find(s.store.list("hotspot.news"), "resourceId", last(req.path));
            if (item == null) return StubServer.json(404, Json.obj("success", false));
            return Json.obj("success", true, "result", withDate(item.deepCopy(), "publishTime"));
        }));
        s.on("GET", "/hotspot/issues/*", req -> authorized(s, req, () -> issueStats(s, req)));
        s.on("POST", "/hotspot/issues/*", req -> authorized(s, req, () -> {
            List<JsonObject> news = eventNews(s, segment(req.path, 2));
            String emotion = req.param("emotion", "");
            if (!emotion.isEmpty()) news.removeIf(o -> !Json.str(o, "news_emotion").equals(emotion));
            int limit = req.intParam("limit", 10);
            JsonArray page = Json.page(news, req.intParam("page", 1), limit);
            for (JsonElement e : page) withDate(e.getAsJsonObject(), "news_posttime");
            return Json.obj("success", true, "count", news.size(), "resultList", page);
        }));
        s.on("GET", "/hotspot/hotwords/*", req -> authorized(s, req, () -> {
            String word = segment(req.path, 2);
            List<JsonObject> mentions = Json.filter(s.store.list("hotspot.eventNews"),
                    o -> Json.str(o, "news_title").contains(word));
            if (req.path.endsWith("/tendency")) {
                JsonArray days = new JsonArray();
                for (Map.Entry<String, Integer> d : perDay(mentions).entrySet()) {
                    days.add(Json.obj("field", d.getKey(), "value", d.getValue()));
                }
                return Json.obj("success", true, "resultList", days);
            }
            JsonArray articles = new JsonArray();
            for (JsonObject o : mentions) {
                JsonObject a = withDate(o.deepCopy(), "news_posttime");
                JsonArray images = a.getAsJsonArray("news_img");
                a.addProperty("news_img", images == null || images.size() == 0 ? "" : images.get(0).getAsString());
                articles.add(a);
            }
            return Json.obj("success", true, "count", articles.size(), "resultList", articles);
        }));
    }

    private interface Answer {
        Object get() throws Exception;
    }

    private static Object authorized(StubServer s, Req req, Answer answer) throws Exception {
        String token = req.header("Authorization");
        for (JsonElement t : s.store.list("hotspot.tokens")) {
            if (t.getAsString().equals(token)) return answer.get();
        }
        return StubServer.json(401, Json.obj("success", false, "error", "invalid_token"));
    }

    /** profile, trend, emotion and media of one issue: /hotspot/issues/{eventId}/{what}. */
    private static Object issueStats(StubServer s, Req req) {
        String eventId = segment(req.path, 2);
        JsonObject issue = Json.find(s.store.list("hotspot.issues"), "eventId", eventId);
        if (issue == null) return StubServer.json(404, Json.obj("success", false));
        List<JsonObject> news = eventNews(s, eventId);
        String what = last(req.path);
        if (what.equals("profile")) {
            Map<String, Integer> media = countBy(news, "media_name");
            return Json.obj("success", true, "result", Json.obj("media_total", media.size(),
                    "news_total", news.size(), "poi", issue.get("currentHeat")));
        }
        JsonArray out = new JsonArray();
        if (what.equals("trend")) {
            for (String source : new String[] {"web", "wx"}) {
                List<JsonObject> of = new ArrayList<>(news);
                of.removeIf(o -> !Json.str(o, "source").equals(source));
                if (of.isEmpty()) continue;
                JsonArray count = new JsonArray();
                for (Map.Entry<String, Integer> d : perDay(of).entrySet()) {
                    count.add(Json.obj("field", d.getKey(), "value", d.getValue()));
                }
                out.add(Json.obj("name_zh", source.equals("web") ? "网页" : "微信", "count", count));
            }
        } else if (what.equals("emotion")) {
            String source = req.param("source", "web");
            for (int i = 0; i < EMOTIONS.length; i++) {
                int n = 0;
                for (JsonObject o : news) {
                    if (Json.str(o, "source").equals(source) && Json.str(o, "news_emotion").equals(EMOTIONS[i])) n++;
                }
                out.add(Json.obj("name_zh", EMOTION_NAMES[i], "count", n));
            }
        } else {
            for (Map.Entry<String, Integer> m : countBy(news, "media_name").entrySet()) {
                out.add(Json.obj("name_zh", m.getKey(), "count", m.getValue()));
            }
        }
        return Json.obj("success", true, "resultList", out);
    }

    private static List<JsonObject> eventNews(StubServer s, String eventId) {
        List<JsonObject> news = Json.filter(s.store.list("hotspot.eventNews"), o -> Json.str(o, "eventId").equals(eventId));
        news.sort(Comparator.comparingInt(o -> o.get("daysAgo").getAsInt()));
        return news;
    }

    /** A page of the list after the position that scrollId names ("" = from the start). */
    private static JsonObject scrollPage(List<JsonObject> all, Req req) {
        String scrollId = req.param("scrollId", "");
        int from = scrollId.isEmpty() ? 0 : Integer.parseInt(scrollId);
        int size = req.intParam("size", 10);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i).deepCopy());
        return Json.obj("scrollId", String.valueOf(from + page.size()), "resources", page);
    }

    private static Comparator<JsonObject> byNumber(String key) {
        return (a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble());
    }

    private static Map<String, Integer> countBy(List<JsonObject> list, String key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject o : list) counts.merge(Json.str(o, key), 1, Integer::sum);
        return counts;
    }

    /** News counts per day ("yyyy-MM-dd"), oldest first. */
    private static Map<String, Integer> perDay(List<JsonObject> news) {
        List<JsonObject> sorted = new ArrayList<>(news);
        sorted.sort((a, b) -> b.get("daysAgo").getAsInt() - a.get("daysAgo").getAsInt());
        Map<String, Integer> days = new LinkedHashMap<>();
        for (JsonObject o : sorted) days.merge(date(o.get("daysAgo").getAsInt(), "yyyy-MM-dd"), 1, Integer::sum);
        return days;
    }

    private static JsonObject withDate(JsonObject o, String key) {
        o.addProperty(key, date(o.get("daysAgo").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
        return o;
    }

    private static String date(int daysAgo, String format) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path's segment at index i, counting "hotspot" as 0. */
    private static String segment(String path, int i) {
        String[] parts = path.substring(1).split("/");
        return i < parts.length ? parts[i] : "";
    }
}

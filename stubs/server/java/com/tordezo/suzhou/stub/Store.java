/*
 * Part of the stub server (stand-in for the app's servers): its in-memory state, seeded from seed.json
 * (one top-level key per part), and the files uploaded to it.
 */
package com.tordezo.suzhou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    private JsonObject data;
    private long ids;
    /** Uploaded files by their path on this server. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public Store() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json missing from the class path");
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ids = 10000;
        files.clear();
    }

    public JsonObject root() {
        return data;
    }

    /** The object at a dotted path ("topic2.config"), made empty when absent. */
    public JsonObject obj(String path) {
        JsonObject o = data;
        for (String key : path.split("\\.")) {
            JsonElement e = o.get(key);
            if (e == null || !e.isJsonObject()) {
                e = new JsonObject();
                o.add(key, e);
            }
            o = e.getAsJsonObject();
        }
        return o;
    }

    /** The array at a dotted path ("topic2.topics"), made empty when absent. */
    public JsonArray list(String path) {
        int dot = path.lastIndexOf('.');
        JsonObject parent = dot < 0 ? data : obj(path.substring(0, dot));
        String key = path.substring(dot + 1);
        JsonElement e = parent.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            parent.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** A new id, unique in this server's life. */
    public synchronized String newId() {
        return String.valueOf(++ids);
    }
}

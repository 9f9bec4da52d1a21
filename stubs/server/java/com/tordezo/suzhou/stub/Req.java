/* Part of the stub server (stand-in for the app's servers): one request, with its parameters read. */
package com.tordezo.suzhou.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one HTTP request and decodes the query when it is built. form(), json() and parts() each
 * parse the body on their first call and keep the result, so param() can look a name up in the
 * query, the form and the JSON body in turn. Multipart bodies are split on the raw bytes at the
 * boundary taken from Content-Type, and each part's name, filename and type come from its own
 * headers.
 */
public class Req {

    /** One part of a multipart body. */
    public static class Part {
        public String name;
        public String filename;
        public String type;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Headers headers;
    public final byte[] body;
    private Map<String, String> form;
    private JsonElement json;
    private List<Part> parts;

    Req(String method, URI uri, Headers headers, byte[] body) {
        this.method = method;
        this.path = uri.getPath();
        this.query = parseForm(uri.getRawQuery());
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t;
    }

    /** The url-encoded form fields, or the plain text fields of a multipart body. */
    public Map<String, String> form() {
        if (form == null) {
            if (contentType().startsWith("multipart/")) {
                form = new LinkedHashMap<>();
                for (Part p : parts()) if (p.filename == null) form.put(p.name, p.text());
            } else if (contentType().startsWith("application/x-www-form-urlencoded")) {
                form = parseForm(text());
            } else {
                form = new LinkedHashMap<>();
            }
        }
        return form;
    }

    /** The body as JSON (an empty object when it is not JSON). */
    public JsonObject json() {
        if (json == null) {
            try {
                json = new JsonParser().parse(text());
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
            if (json == null || !json.isJsonObject()) json = json != null && json.isJsonArray() ? json : new JsonObject();
        }
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The body as any JSON value (array, object, ...). */
    public JsonElement jsonValue() {
        json();
        return json;
    }

    /** A parameter from the query, the form, or the JSON body, in that order (null when absent). */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form().containsKey(name)) return form().get(name);
        JsonObject o = json();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parts of a multipart body. */
    public List<Part> parts() {
        if (parts != null) return parts;
        parts = new ArrayList<>();
        String ct = contentType();
        int b = ct.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = ct.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        int i = line.indexOf(" " + key + "=\"");
        if (i < 0) i = line.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                m.put(k, v);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }
}

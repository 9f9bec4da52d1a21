/*
 * Saves and restores okhttp cookies through one private SharedPreferences file. saveAll and
 * removeAll each gather their changes in one editor and apply them together. loadAll rebuilds each
 * cookie by parsing its stored text against the URL cut from its key. Entries whose URL or text
 * don't parse are skipped, not reported.
 */
package com.cydelix.http.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the lasting cookies in SharedPreferences ("gnet_cookies"): each under "scheme://domain/path|name",
 * as its Set-Cookie text.
 */
public class GnetSharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public GnetSharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("gnet_cookies", Context.MODE_PRIVATE);
    }

    /**
     * saveAll and removeAll must build the same key for a cookie, or a removal misses the stored
     * entry.
     */
    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            // Cookie.parse returns null for text it can't read. Parsing against the key's URL
            // restores the domain and path the cookie applies to.
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later loadAll in the same process sees the change.
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }
}

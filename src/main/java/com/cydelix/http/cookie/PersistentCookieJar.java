/*
 * okhttp calls saveFromResponse with each response's cookies and loadForRequest before each
 * request. Both methods are synchronized on the jar, so the cache and persistor are never changed
 * from two threads at once.
 */
package com.cydelix.http.cookie;

import com.cydelix.http.cookie.cache.CookieCache;
import com.cydelix.http.cookie.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the meeting servers set: in memory (the cache) and, for the lasting ones, in
 * the persistor, which loads them back when the jar is made. Expired cookies are dropped.
 */
public class PersistentCookieJar implements CookieJar {
    private final CookieCache cache;
    private final CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Stored cookies, even ones already expired, go straight into the cache. Expired ones
        // leave only at the next loadForRequest sweep.
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        // Session cookies, where persistent() is false, are kept in the cache only and are gone
        // when the process ends.
        List<Cookie> lasting = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                lasting.add(cookie);
            }
        }
        persistor.saveAll(lasting);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Only strictly past times count as expired. The sweep runs over the whole cache, not
            // just cookies matching this URL.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                // Removing through the iterator keeps the loop valid. Removing from a
                // LinkedHashMap-backed cache directly would throw ConcurrentModificationException.
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Runs once per request in a single call, after the loop.
        persistor.removeAll(expired);
        return valid;
    }
}

package com.cydelix.http.cookie.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * The cookies held in memory; a cookie replaces one of the same name, domain and path.
 */
public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
}

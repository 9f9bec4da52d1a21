package com.cydelix.http.util.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when it fails on the way (no connection, a broken stream), up to
 * MAX_RETRY more times; the last failure is thrown. An answer, whatever its status, is not retried.
 */
public class RetryInterceptor implements Interceptor {

    public static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        for (int attempt = 0; attempt <= MAX_RETRY; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}

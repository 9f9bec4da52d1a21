/*
 * Replaces any User-Agent set earlier on the request, then passes the rebuilt request down the
 * chain. The text is rebuilt on every call.
 */
package com.cydelix.http.util.interceptor;

import android.os.Build;

import com.cydelix.sdk.SDKConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the meeting SDK, its version and the device in the User-Agent header of every request.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = "TangSdk/" + SDKConfig.SDK_VERSION + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        return chain.proceed(chain.request().newBuilder().header("User-Agent", toAscii(userAgent)).build());
    }

    /**
     * okhttp rejects header values with characters outside printable ASCII, and Build.MODEL may
     * hold any text. Each such character, tab included, becomes '?', so a model name containing
     * 'é' is sent with '?' in its place.
     */
    private static String toAscii(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return sb.toString();
    }
}

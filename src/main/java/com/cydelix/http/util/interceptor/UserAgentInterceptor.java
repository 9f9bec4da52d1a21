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
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}

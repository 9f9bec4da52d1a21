/*
 * Copies the userId, token, userName and tenantId values from PublicData onto every outgoing
 * request before passing it down the chain. The values are read on each call, so a changed login
 * shows up on the next request. header() replaces any earlier value with the same name.
 */
package com.alnelix.common.entity;

import com.alnelix.common.util.PublicData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Describe: 请求拦截
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("userId", PublicData.getInstance().getId())
                .header("token", PublicData.getInstance().getToken())
                .header("userName", PublicData.getInstance().getName())
                .header("tenantId", PublicData.getInstance().getTenantId())
                .build()
                );
    }

}

/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;
    private static boolean notification = true;

    private NIMClient() {
    }

    /** Starts the SDK; with saved login info it logs in again by itself. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            getService(AuthService.class).login(info);
        }
    }

    public static Context getContext() {
        return context;
    }

    /** One instance of each service. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object s = SERVICES.get(clazz);
        if (s == null) {
            try {
                s = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such IM service: " + clazz, e);
            }
            SERVICES.put(clazz, s);
        }
        return (T) s;
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).status();
    }

    /** Whether messages arriving in the background raise notifications. */
    public static void toggleNotification(boolean on) {
        notification = on;
    }

    public static boolean isNotificationOn() {
        return notification;
    }
}

package com.alnelix.bizbase.net;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of the app. The fixed managers (user, login, CAS login, community,
 * news, hotspot, houjian) all talk to the server named by the system property server.url; the
 * location managers talk to the base URL their caller hands in.
 */
public class NetClient {
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8800/";
    /**
     * Hosts that callers name by hand; they are reached through the server.url setting.
     */
    private static final String[] FIXED_HOSTS = {"http://wthrcdn.etouch.cn/", "http://203.0.113.10:30080/", "http://203.0.113.11/",
            "http://api.vendor.example:99/"};
    private static NetClient instance;

    private NetClient() {
    }

    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    private static String serverUrl() {
        String url = System.getProperty("server.url", DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The base URL itself, or, for a host that callers name by hand, the same path on the server.url setting. */
    public static String route(String baseUrl) {
        for (String host : FIXED_HOSTS) {
            if (baseUrl.startsWith(host)) {
                return serverUrl() + baseUrl.substring(host.length());
            }
        }
        return baseUrl;
    }

    private <T> T create(Class<T> service, Interceptor interceptor, String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(route(baseUrl))
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public <T> T initUserManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initLoginManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initCreLoginManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initCommunityManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initNewsManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initHotspotManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initHoujianManager(Class<T> service) {
        return create(service, null, serverUrl());
    }

    public <T> T initNewsTokenManager(Class<T> service, String region) {
        return create(service, null, region);
    }

    public <T> T initLocationManager(Class<T> service, String baseUrl) {
        return create(service, null, baseUrl);
    }

    public <T> T initLocationManager(Class<T> service, Interceptor interceptor, String baseUrl) {
        return create(service, interceptor, baseUrl);
    }
}

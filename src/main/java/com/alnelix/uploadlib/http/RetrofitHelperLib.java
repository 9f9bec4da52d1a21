/*
 * Keeps one Retrofit client at a time, built from the static connection fields as they stood when
 * it was made. getInstance compares those fields with the copies the client holds and replaces the
 * client when any differ. Each new client carries an interceptor that stamps the copied identity
 * values on every request as headers. The wrapper methods only forward to the generated
 * ApiServiceLib.
 */
package com.alnelix.uploadlib.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP client of the transfer tasks. The tasks set the static baseUrl (and, for downloads, the
 * caller's userId, tenantId and token, sent as headers) before each request; getInstance builds a
 * new client, which keeps the values it was built with, whenever any of them changed.
 */
public class RetrofitHelperLib {
    /**
     * Must be set before getInstance is called; Retrofit accepts only a full URL whose path ends
     * with "/", and the client is built from it.
     */
    public static String baseUrl;
    /**
     * These three are read only when a client is built; changing them later takes effect on the
     * next getInstance call.
     */
    public static String userId;
    public static String tenantId;
    public static String token;

    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * The current client; replaced, not updated, so callers holding an older instance keep its old
     * URL and headers.
     */
    private static RetrofitHelperLib INSTANCE;
    /**
     * Snapshots of the static fields taken at construction; getInstance compares against these to
     * decide whether a rebuild is needed.
     */
    private final String builtFor;
    private final String builtUserId;
    private final String builtTenantId;
    private final String builtToken;
    private final ApiServiceLib apiService;

    /**
     * Runs under the class lock, so the compare and the rebuild happen together and two threads
     * with the same values get the same instance. Example: token goes from "a" to "b";
     * TextUtils.equals("a", "b") is false, so a new client is built and sends token "b" from then
     * on.
     */
    public static synchronized RetrofitHelperLib getInstance(Context context) {
        if (INSTANCE == null || !INSTANCE.builtFor.equals(baseUrl) || !TextUtils.equals(INSTANCE.builtUserId, userId)
                || !TextUtils.equals(INSTANCE.builtTenantId, tenantId) || !TextUtils.equals(INSTANCE.builtToken, token)) {
            INSTANCE = new RetrofitHelperLib(baseUrl);
        }
        return INSTANCE;
    }

    private RetrofitHelperLib(String url) {
        // Copying the statics here freezes them, so the interceptor below never sees later writes
        // to the static fields.
        builtFor = url;
        builtUserId = userId;
        builtTenantId = tenantId;
        builtToken = token;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A header is added only when its value is non-null, and header() replaces
                        // any header of the same name already on the request.
                        Request.Builder builder = chain.request().newBuilder();
                        if (builtUserId != null) {
                            builder.header("userId", builtUserId);
                        }
                        if (builtTenantId != null) {
                            builder.header("tenantId", builtTenantId);
                        }
                        if (builtToken != null) {
                            builder.header("token", builtToken);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // The Gson converter parses replies into JsonObject, and the RxJava2 adapter makes each
        // call a cold Observable that runs the request on the subscribing thread unless a
        // scheduler is applied.
        apiService = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(ApiServiceLib.class);
    }

    /**
     * None of these wrappers sends anything; the request goes out when the returned Observable is
     * subscribed.
     */
    public Observable<JsonObject> saveManuscript(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.saveManuscript(map, intMap);
    }

    public Observable<JsonObject> submitManuscript(Map<String, String> map) {
        return apiService.submitManuscript(map);
    }

    public Observable<JsonObject> auditManuscript(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.auditManuscript(map, intMap);
    }

    public Observable<JsonObject> auditAddCensorAuditor(Map<String, String> map) {
        return apiService.auditAddCensorAuditor(map);
    }

    public Observable<JsonObject> unlockManuscript(Map<String, String> map) {
        return apiService.unlockManuscript(map);
    }

    public Observable<ResponseBody> download(String fileGuid) {
        return apiService.download(fileGuid);
    }
}

/*
 * Wraps a Retrofit-generated ApiService behind two lazily created static instances. Each instance
 * is built once with an OkHttp client whose interceptor adds the current token and user code from
 * PublicResource to every request. Callers fetch an instance, call one of the forwarding methods
 * and subscribe to the returned RxJava 2 Observable; the request is sent on subscription. Because
 * the headers are read per request, a new token takes effect without rebuilding. A new base
 * address needs clear() before the next get, since the address is fixed when an instance is built.
 * Gson parses bodies into the Result types or raw JsonObjects.
 */
package com.alnelix.dycmmedit.http;

import android.content.Context;

import com.alnelix.dycmmedit.http.service.ApiService;
import com.alnelix.dycmmedit.info.ResultCensorStrategyExist;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultGetCreFolder;
import com.alnelix.dycmmedit.info.ResultGetCreUserList;
import com.alnelix.dycmmedit.info.ResultGetHojeCloumn;
import com.alnelix.dycmmedit.info.ResultLoadManuscriptInfo;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.utils.PublicResource;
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the manuscript service at PublicResource's address, sending the user's token and id
 * as headers. The system parameters (getCloudUrlInstance) are served at the same address.
 */
public class RetrofitHelper {
    /**
     * Created on the first getInstance call and reused until clear() sets it back to null.
     */
    private static RetrofitHelper instance;
    private static RetrofitHelper cloudUrlInstance;
    private final ApiService apiService;

    /**
     * synchronized so that threads racing on first use end up sharing one instance rather than
     * each building a client.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper(PublicResource.getInstance().getBaseUrl());
        }
        return instance;
    }

    public static synchronized RetrofitHelper getCloudUrlInstance(Context context) {
        if (cloudUrlInstance == null) {
            cloudUrlInstance = new RetrofitHelper(PublicResource.getInstance().getBaseUrl());
        }
        return cloudUrlInstance;
    }

    /**
     * Private, so instances come only from the two factory methods; the base address stays fixed
     * for the life of the instance.
     */
    private RetrofitHelper(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request rather than once at build time, so a token stored
                        // after the client was built is still sent.
                        String token = PublicResource.getInstance().getToken();
                        String userId = PublicResource.getInstance().getUserCode();
                        // A null value leaves the header out instead of sending it; header()
                        // replaces any earlier value of the same name on the request.
                        if (token != null) {
                            builder.header("token", token);
                        }
                        if (userId != null) {
                            builder.header("userId", userId);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Gson maps each response body to the method's declared type, and the RxJava 2 adapter
        // turns each call into an Observable. Retrofit rejects a base address that does not end in
        // "/".
        apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Drops both clients; the next getInstance builds them for the current address.
     */
    public synchronized void clear() {
        // Only the static references are reset; an instance a caller already holds keeps its
        // ApiService and old address.
        instance = null;
        cloudUrlInstance = null;
    }

    /**
     * Sends code and token as form fields, alongside whatever token and userId headers
     * PublicResource holds at that moment.
     */
    public Observable<UserInfo> login(String userCode, String token) {
        return apiService.login(userCode, token);
    }

    /**
     * Both maps become fields of one form body, so a key present in both is sent twice. The raw
     * JsonObject is left for the caller to parse.
     */
    public Observable<JsonObject> getManuscriptList(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.getManuscriptList(map, intMap);
    }

    public Observable<ResultLoadManuscriptInfo> loadManuscript(Map<String, String> map) {
        return apiService.loadManuscript(map);
    }

    public Observable<ResultCommonInfo> lockManuscript(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.lockManuscript(map, intMap);
    }

    public Observable<ResultCommonInfo> unlockManuscript(Map<String, String> map) {
        return apiService.unlockManuscript(map);
    }

    public Observable<ResultSaveManuscriptInfo> saveManuscript(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.saveManuscript(map, intMap);
    }

    public Observable<ResultCommonInfo> submitManuscript(Map<String, String> map) {
        return apiService.submitManuscript(map);
    }

    public Observable<ResultCommonInfo> auditManuscript(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.auditManuscript(map, intMap);
    }

    public Observable<ResultCommonInfo> auditAddCensorAuditor(Map<String, String> map) {
        return apiService.auditAddCensorAuditor(map);
    }

    public Observable<ResultCensorStrategyExist> censorStrategyExist(Map<String, String> map) {
        return apiService.censorStrategyExist(map);
    }

    /**
     * manuscriptType is sent as the form field manuscripttype next to the map's fields.
     */
    public Observable<ResultSaveManuscriptInfo> createWechatManuscript(Map<String, String> map, int manuscriptType) {
        return apiService.createWechatManuscript(map, manuscriptType);
    }

    public Observable<ResultCommonInfo> delManuscript(Map<String, String> map) {
        return apiService.delManuscript(map);
    }

    public Observable<JsonObject> getWechatManuscriptList(Map<String, String> map) {
        return apiService.getWechatManuscriptList(map);
    }

    /**
     * Sends exactly three form fields: type, manuscriptId and uptime.
     */
    public Observable<ResultCommonInfo> upPosition(String type, String manuscriptId, int uptime) {
        return apiService.upPosition(type, manuscriptId, uptime);
    }

    public Observable<JsonObject> getCensorRecord(Map<String, String> map) {
        return apiService.getCensorRecord(map);
    }

    public Observable<JsonObject> getShortLink(String url) {
        return apiService.getShortLink(url);
    }

    public Observable<JsonObject> getWeiboImage(Map<String, String> map) {
        return apiService.getWeiboImage(map);
    }

    public Observable<ResultCommonInfo> delWeiboImage(Map<String, String> map) {
        return apiService.delWeiboImage(map);
    }

    public Observable<ResultGetCreUserList> getCreUserList(Map<String, String> map) {
        return apiService.getCreUserList(map);
    }

    public Observable<JsonObject> getWebTargetSystem(Map<String, String> map) {
        return apiService.getWebTargetSystem(map);
    }

    public Observable<JsonObject> getTargetweixinSystem(Map<String, String> map) {
        return apiService.getTargetweixinSystem(map);
    }

    public Observable<JsonObject> getTargetweiboSystem(Map<String, String> map) {
        return apiService.getTargetweiboSystem(map);
    }

    public Observable<JsonObject> getTVTargetSystem(Map<String, String> map) {
        return apiService.getTVTargetSystem(map);
    }

    public Observable<ResultGetCreFolder> getCreFolder(Map<String, String> map, Map<String, Integer> intMap) {
        return apiService.getCreFolder(map, intMap);
    }

    public Observable<ResultGetHojeCloumn> getHojeColumn(Map<String, String> map) {
        return apiService.getHojeColumn(map);
    }

    /**
     * Sends the code as one form field and returns the body unparsed.
     */
    public Observable<JsonObject> getSystemParamByCode(String code) {
        return apiService.getSystemParamByCode(code);
    }
}

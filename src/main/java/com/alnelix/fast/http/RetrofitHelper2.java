/*
 * Builds Retrofit clients for the service at PublicResource.getBaseUrl() and forwards each
 * ApiService endpoint through a one-line method returning an RxJava Observable. Two lazily created
 * singletons live here, separate from RetrofitHelper's, so clearing one class never resets the
 * other. INSTANCE reads tenantId, token and userId from PublicResource when each request is sent.
 * TenantIdInstance sends a token and userId fixed at construction. Both log headers, use
 * five-second timeouts and Gson parsing. A changed base URL or changed fixed credentials apply
 * only after clear() or clearTenantIdInstance().
 */
package com.alnelix.fast.http;

import android.content.Context;

import com.alnelix.fast.http.service.ApiService;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.CreateGroupResponseInfo;
import com.alnelix.fast.info.GetListUsersByConditionResponseInfo;
import com.alnelix.fast.info.ListAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.info.ListFileBaseGroupByConditionResponseInfo;
import com.alnelix.fast.info.ListRoleAndAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListSelectFileBasePerPubResponseInfo;
import com.alnelix.fast.info.ListStorageByConditionResponseInfo;
import com.alnelix.fast.info.ListVirtualRealFileByConditionResponseInfo;
import com.alnelix.fast.info.LoginRequestInfo;
import com.alnelix.fast.info.LoginResponseInfo;
import com.alnelix.fast.info.PreDownLoadResponseInfo;
import com.alnelix.fast.info.RenameResponseInfo;
import com.alnelix.fast.info.UploadResponseInfo;
import com.alnelix.fast.linkman.GetColumnResponseInfo;
import com.alnelix.fast.utils.PublicResource;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper2 {
    /**
     * Holds the client built with fixed credentials until clearTenantIdInstance() sets it back to
     * null.
     */
    private static RetrofitHelper2 TenantIdInstance;
    /**
     * Overwritten by each constructor of this class, so it shows the URL of the most recently
     * built instance.
     */
    public static String baseUrl;
    /**
     * Seconds for each of connect, read and write; exceeding any one fails the call.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * Last non-null context given to getInstance; null arguments leave it as it was.
     */
    private static Context mContext;
    private ApiService apiService;
    private OkHttpClient okHttpClient;

    /**
     * Client whose headers follow PublicResource per request; rebuilt only after clear().
     */
    private static RetrofitHelper2 INSTANCE;

    /**
     * Forces the next getInstance to build a new client and reread getBaseUrl(); references
     * already handed out keep the old one.
     */
    public static void clear() {
        INSTANCE = null;
    }

    public static void clearTenantIdInstance() {
        TenantIdInstance = null;
    }

    /**
     * The first call creates the client; later calls may replace mContext but return the same
     * instance.
     */
    public static RetrofitHelper2 getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }
        if (INSTANCE == null) {
            INSTANCE = new RetrofitHelper2(mContext);
        }
        return INSTANCE;
    }

    /**
     * Once an instance exists, new arguments are ignored. For example, calling with token B after
     * token A still yields headers with token A.
     */
    public static RetrofitHelper2 getTenantIdInstance(String token, String userId) {
        if (TenantIdInstance == null) {
            TenantIdInstance = new RetrofitHelper2(token, userId);
        }
        return TenantIdInstance;
    }


    /**
     * The interceptor captures token and userId once, so every request from this client carries
     * these same values.
     */
    private RetrofitHelper2(final String token, final String userId) {
        baseUrl = PublicResource.getInstance().getBaseUrl();
        // Logging is a network interceptor and so runs after the application interceptor, which
        // means the log shows the added headers; bodies are not logged at HEADERS level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // header() overwrites a same-named header set per call; a null token or
                        // userId makes OkHttp throw when the request is built.
                        builder.header("token", token)
                                .header("userId", userId);
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit rejects a null base URL or one whose path lacks a trailing '/', so construction
        // throws in either case.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        // Retrofit builds the ApiService implementation from its annotations; all public methods
        // below forward to it.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Headers are resolved at send time, so values that PublicResource updates after construction
     * reach the next request.
     */
    private RetrofitHelper2(final Context context) {
        baseUrl = PublicResource.getInstance().getBaseUrl();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Unlike RetrofitHelper, no userName header is added; each getter must
                        // return non-null when a request runs.
                        builder.header("tenantId", PublicResource.getInstance().getTenantId())
                                .header("token", PublicResource.getInstance().getToken())
                                .header("userId", PublicResource.getInstance().getUserId());
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Each method below returns a cold Observable: the request goes out on subscribe and again on
     * every further subscription.
     */
    public Observable<LoginResponseInfo> login(LoginRequestInfo info) {
        return apiService.login(info);
    }

    /**
     * Returns the unparsed body; the caller reads it and must close it.
     */
    public Observable<ResponseBody> getVerifyCode() {
        return apiService.getVerifyCode();
    }

    public Observable<LoginResponseInfo> getUserInfoByUserId() {
        return apiService.getUserInfoByUserId();
    }


    public Observable<ListSelectFileBasePerPubResponseInfo> listSelectFileBasePerPub(Map<String, Integer> intParams) {
        return apiService.listSelectFileBasePerPub(intParams);
    }

    /**
     * Overload that adds integer parameters; the form below carries strings only.
     */
    public Observable<CommonResponseInfo> getParameter(Map<String, String> params, Map<String, Integer> intParams) {
        return apiService.getParameter(params, intParams);
    }

    public Observable<CommonResponseInfo> getParameter(Map<String, String> params) {
        return apiService.getParameter(params);
    }

    /**
     * String, integer and list arguments are forwarded separately, and ApiService's annotations
     * set their encoding.
     */
    public Observable<ListFileAndFileDirResponseInfo> listFileAndFileDir(Map<String, String> params, Map<String, Integer> intParams, List<String> list) {
        return apiService.listFileAndFileDir(params, intParams, list);
    }

    public Observable<ListStorageByConditionResponseInfo> listStorageByCondition(Map<String, String> params) {
        return apiService.listStorageByCondition(params);
    }

    public Observable<ListFileBaseGroupByConditionResponseInfo> listFileBaseGroupByCondition() {
        return apiService.listFileBaseGroupByCondition();
    }

    /**
     * The JSONArray is forwarded untouched, as it is in the copy and move methods that follow.
     */
    public Observable<CommonResponseInfo> deleteVirtualFileByGuids(Map<String, String> params, JSONArray jsonArray) {
        return apiService.deleteVirtualFileByGuids(params, jsonArray);
    }

    public Observable<CommonResponseInfo> copyFileToFileBase(Map<String, String> params, JSONArray jsonArray) {
        return apiService.copyFileToFileBase(params, jsonArray);
    }

    public Observable<CommonResponseInfo> moveFileToFileBase(Map<String, String> params, JSONArray jsonArray) {
        return apiService.moveFileToFileBase(params, jsonArray);
    }


    public Observable<RenameResponseInfo> updateVirtualFile(Map<String, String> params) {
        return apiService.updateVirtualFile(params);
    }

    public Observable<CommonResponseInfo> fileDirCreate(Map<String, String> params) {
        return apiService.fileDirCreate(params);
    }

    /**
     * String and integer values arrive in separate maps and pass through as given.
     */
    public Observable<CreateGroupResponseInfo> createOrUpdateFileBase(Map<String, String> stringParams, Map<String, Integer> intParams) {
        return apiService.createOrUpdateFileBase(stringParams, intParams);
    }

    public Observable<CommonResponseInfo> deleteFileBase(Map<String, String> params) {
        return apiService.deleteFileBase(params);
    }

    public Observable<PreDownLoadResponseInfo> preDownload(Map<String, String> params) {
        return apiService.preDownload(params);
    }

    public Observable<CommonResponseInfo> selectSystemParameterByCode(Map<String, String> params, Map<String, Integer> intParams) {
        return apiService.selectSystemParameterByCode(params, intParams);
    }

    /**
     * A separate Long map lets values beyond the int range, such as 3000000000, be sent intact.
     */
    public Observable<UploadResponseInfo> uploadAndInsertFileInfo(Map<String, String> params, Map<String, Integer> intParams, Map<String, Long> longParams) {
        return apiService.uploadAndInsertFileInfo(params, intParams, longParams);
    }

    public Observable<ListAuthsByUserResponseInfo> listAuthsByUser(Map<String, String> params) {
        return apiService.listAuthsByUser(params);
    }

    /**
     * Adds integer parameters to the string map of the overload above.
     */
    public Observable<ListAuthsByUserResponseInfo> listAuthsByUser(Map<String, String> params, Map<String, Integer> intParams) {
        return apiService.listAuthsByUser(params, intParams);
    }

    public Observable<ListVirtualRealFileByConditionResponseInfo> listVirtualRealFileByCondition(JSONArray params) {
        return apiService.listVirtualRealFileByCondition(params);
    }

    /**
     * Parsed into LoginResponseInfo, the type login returns.
     */
    public Observable<LoginResponseInfo> listMemberByCondition(String params) {
        return apiService.listMemberByCondition(params);
    }

    public Observable<CommonResponseInfo> removeMemberFromFileBase(String tenantId, JSONArray array) {
        return apiService.removeMemberFromFileBase(tenantId, array);
    }

    public Observable<GetColumnResponseInfo> getUserColumnByUserId() {
        return apiService.getUserColumnByUserId();
    }

    public Observable<GetListUsersByConditionResponseInfo> getListUsersByCondition(String content, JSONArray params) {
        return apiService.getListUsersByCondition(content, params);
    }

    public Observable<CommonResponseInfo> addMemberToFileBase(String tenantId, JSONArray array) {
        return apiService.addMemberToFileBase(tenantId, array);
    }

    /**
     * The boolean and int parameters are primitives and so can never be left out as null.
     */
    public Observable<ListRoleAndAuthsByUserResponseInfo> listRoleAndAuthsByUser(String applicationId, String roleCode, boolean validDatasource, int roleType) {
        return apiService.listRoleAndAuthsByUser(applicationId, roleCode, validDatasource, roleType);
    }

    /**
     * An untyped Gson JsonObject; the caller extracts fields itself.
     */
    public Observable<JsonObject> getUserInfoByUserIdNToken() {
        return apiService.getUserInfoByUserIdNToken();
    }

    /**
     * Results share ListFileAndFileDirResponseInfo with listFileAndFileDir.
     */
    public Observable<ListFileAndFileDirResponseInfo> listDeletedFile(Map<String, String> params,
                                                                      List<String> typeList) {
        return apiService.listDeletedFile(params, typeList);
    }

    /**
     * Both arguments pass to ApiService unchanged; its annotations decide how they are sent.
     */
    public Observable<CommonResponseInfo> restoreOrCompletedDel(Map<String, String> params,
                                                                JSONArray jsonArray) {
        return apiService.restoreOrCompletedDel(params, jsonArray);
    }
}

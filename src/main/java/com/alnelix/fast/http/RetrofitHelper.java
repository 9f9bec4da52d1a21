/*
 * Builds Retrofit clients for the service at PublicResource.getFastUrl() and exposes each
 * ApiService endpoint as a one-line pass-through that returns an RxJava Observable. The class
 * keeps two lazily created singletons. INSTANCE reads tenantId, token, userId and userName from
 * PublicResource on every request. TenantIdInstance sends a token and userId fixed when it was
 * built. Both clients log headers, time out after five seconds per phase and parse JSON with Gson.
 * Neither is rebuilt on its own, so a new URL or new fixed credentials take effect only after
 * clear() or clearTenantIdInstance().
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
import com.alnelix.fast.info.LoginByCasInfo;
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

public class RetrofitHelper {
    /**
     * Client whose token and userId were fixed at construction; it stays in place until
     * clearTenantIdInstance() runs.
     */
    private static RetrofitHelper TenantIdInstance;
    /**
     * Each constructor writes this, so it holds the URL of whichever instance was built last, not
     * necessarily the one a caller holds.
     */
    public static String baseUrl;
    /**
     * Seconds, applied separately to connect, read and write; a call fails once any single phase
     * exceeds it.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * Last non-null context handed to getInstance; a null argument keeps the earlier one.
     */
    private static Context mContext;
    private ApiService apiService;
    private OkHttpClient okHttpClient;
    /**
     * Client that takes its headers from PublicResource on each request; rebuilt only after
     * clear().
     */
    private static RetrofitHelper INSTANCE;

    /**
     * The next getInstance builds a fresh client and rereads getFastUrl(); references already
     * handed out keep the old client and URL.
     */
    public static void clear() {
        INSTANCE = null;
    }

    public static void clearTenantIdInstance() {
        TenantIdInstance = null;
    }

    /**
     * Creates the shared client on first use; later calls only update mContext and return the
     * existing instance unchanged.
     */
    public static RetrofitHelper getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }
        if (INSTANCE == null) {
            INSTANCE = new RetrofitHelper(mContext);
        }
        return INSTANCE;
    }

    /**
     * The arguments are used only when no instance exists. For example, a second call with a new
     * token still returns the client that sends the first token.
     */
    public static RetrofitHelper getTenantIdInstance(String token, String userId) {
        if (TenantIdInstance == null) {
            TenantIdInstance = new RetrofitHelper(token, userId);
        }
        return TenantIdInstance;
    }


    /**
     * token and userId are captured by the interceptor below and added to every request this
     * client sends.
     */
    private RetrofitHelper(final String token, final String userId) {
        baseUrl = PublicResource.getInstance().getFastUrl();
        // Network interceptors run after application interceptors, so the logged headers include
        // the ones added below; HEADERS level logs headers but not bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // header() replaces any value already set under that name, so these
                        // override a per-call header of the same name; OkHttp throws if either
                        // value is null.
                        builder.header("token", token)
                                .header("userId", userId);
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit throws here if the URL is null or its path does not end with '/'; relative
        // paths in ApiService resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        // Retrofit generates the ApiService implementation from its annotations; each public
        // method below forwards to it.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Headers are read when a request is sent, not here, so a token that PublicResource stores
     * after login is used on the next call without rebuilding.
     */
    private RetrofitHelper(final Context context) {
        baseUrl = PublicResource.getInstance().getFastUrl();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // All four getters must return non-null by the time a request runs, or
                        // OkHttp rejects the header and the call fails.
                        builder.header("tenantId", PublicResource.getInstance().getTenantId())
                                .header("token", PublicResource.getInstance().getToken())
                                .header("userId", PublicResource.getInstance().getUserId())
                                .header("userName", PublicResource.getInstance().getUserName());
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
     * Like every method below, this returns Retrofit's cold Observable: nothing is sent until a
     * caller subscribes, and each subscription sends the request again.
     */
    public Observable<LoginResponseInfo> login(LoginRequestInfo info) {
        return apiService.login(info);
    }

    /**
     * The map goes unchanged to ApiService.loginBycas, whose name differs in case from this
     * method.
     */
    public Observable<LoginByCasInfo> loginByCas(Map<String,String> info) {
        return apiService.loginBycas(info);
    }

    /**
     * The body is handed back raw, not Gson-parsed, so the caller reads it and must close it.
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
     * Overload that also sends integer parameters; the form below sends string parameters only.
     */
    public Observable<CommonResponseInfo> getParameter(Map<String, String> params, Map<String, Integer> intParams) {
        return apiService.getParameter(params, intParams);
    }

    public Observable<CommonResponseInfo> getParameter(Map<String, String> params) {
        return apiService.getParameter(params);
    }

    /**
     * The three arguments reach ApiService separately; that method's Retrofit annotations decide
     * how each is encoded.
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
     * The JSONArray is passed through as given; the same holds for the copy and move calls below.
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
     * String and integer values come in separate maps and are forwarded as they are.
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
     * Long values get their own map, so numbers above 2147483647 pass without truncation.
     */
    public Observable<UploadResponseInfo> uploadAndInsertFileInfo(Map<String, String> params, Map<String, Integer> intParams, Map<String, Long> longParams) {
        return apiService.uploadAndInsertFileInfo(params, intParams, longParams);
    }

    public Observable<ListAuthsByUserResponseInfo> listAuthsByUser(Map<String, String> params) {
        return apiService.listAuthsByUser(params);
    }

    /**
     * Overload that adds integer parameters to the string map of the form above.
     */
    public Observable<ListAuthsByUserResponseInfo> listAuthsByUser(Map<String, String> params, Map<String, Integer> intParams) {
        return apiService.listAuthsByUser(params, intParams);
    }

    public Observable<ListVirtualRealFileByConditionResponseInfo> listVirtualRealFileByCondition(JSONArray params) {
        return apiService.listVirtualRealFileByCondition(params);
    }

    /**
     * Parsed by Gson into LoginResponseInfo, the same type login returns.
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
     * validDatasource and roleType are primitives, so they can never be skipped as null values.
     */
    public Observable<ListRoleAndAuthsByUserResponseInfo> listRoleAndAuthsByUser(String applicationId, String roleCode, boolean validDatasource, int roleType) {
        return apiService.listRoleAndAuthsByUser(applicationId, roleCode, validDatasource, roleType);
    }

    /**
     * Returns a Gson JsonObject instead of a typed model, so the caller picks out fields itself.
     */
    public Observable<JsonObject> getUserInfoByUserIdNToken() {
        return apiService.getUserInfoByUserIdNToken();
    }

    /**
     * Results are parsed into ListFileAndFileDirResponseInfo, the type listFileAndFileDir also
     * returns.
     */
    public Observable<ListFileAndFileDirResponseInfo> listDeletedFile(Map<String, String> params,
                                                                      List<String> typeList) {
        return apiService.listDeletedFile(params, typeList);
    }

    /**
     * The JSONArray and the map go to ApiService as given; its annotations decide the encoding.
     */
    public Observable<CommonResponseInfo> restoreOrCompletedDel(Map<String, String> params,
                                                                JSONArray jsonArray) {
        return apiService.restoreOrCompletedDel(params, jsonArray);
    }
}

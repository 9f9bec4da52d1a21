/*
 * Runs a fixed chain of ten HTTP calls that gathers configuration, permissions and dropdown lists,
 * stores them in PublicData and then opens one of three screens. A caller gets the shared instance
 * with getInstance, sets credentials and URLs with init, can mark a push-message or one-key entry
 * with toMessage or toOnkey, and then calls request. request shows a loading dialog and builds one
 * OkHttp builder that every later step reuses. Each step's onCompleted starts the next one, so the
 * calls run strictly one after another, with callbacks on the Android main thread. Results land in
 * instance fields that enter copies out, and any onError stops the chain through errorDo.
 */
package com.alnelix.topic2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.entity.info.PremissionInfo;
import com.alnelix.topic2.entity.info.PremissionUrlInfo;
import com.alnelix.topic2.entity.info.TopicUrlInfo;
import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.main.model.AuditToggleResp;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.ui.create.activity.CreateTopicActivity;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.multi.model.AllUserInfo;
import com.alnelix.topic2.ui.multi.model.PlanChannelInfo;
import com.alnelix.topic2.ui.multi.model.UserColumnsInfo;
import com.alnelix.topic2.ui.radio.model.ImportantInfo;
import com.alnelix.topic2.ui.radio.model.NewsClassInfo;
import com.alnelix.topic2.ui.radio.model.TopicSourceInfo;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.topic2.util.TopicDataSaveUtil;
import com.alnelix.view.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Topic选题引擎
 * 传入参数介绍:
 *   所有的初始化参数必须按照顺序传入
 * 调用顺序`对传入参数进行初始化`，`对请求进行初始化`，`入口`，`请求`
 * eg:TopicManager.getInstance().init(param1,param2...)...
 */
public class TopicManager {

    /**
     * Held weakly, so the instance can be garbage collected whenever no caller keeps a strong
     * reference. A later getInstance then builds a fresh one with every field back at its default,
     * so keep the returned object, or one chained expression, from init through request.
     */
    static WeakReference<TopicManager> topicManager;
    /**
     * Replaced by a new dialog on every request; errorDo and the last step's onCompleted dismiss
     * whichever dialog this field holds at that moment.
     */
    private LoadDialog progressDialog;
    /**
     * Shared by all steps of one request. It starts with the userId/token interceptor,
     * getPremissionUrl adds the tenantId interceptor, and each step calls build() on it, so every
     * client built after step 2 sends both sets of headers.
     */
    private OkHttpClient.Builder builder;
    /**
     * Used to create the dialog, show toasts and start the target Activity.
     */
    private Context context;
    /**
     * Content type of the authorization body in getPremission; despite the name it is text/plain,
     * and the body itself is a JSON string built by hand.
     */
    private final static MediaType JSON = MediaType.parse("text/plain; charset=utf-8");

    //传入的参数
    private String id = "";
    /**
     * Sent as the token header on every call and inside the authorization body; id likewise goes
     * out as the userId header and in that body.
     */
    private String token = "";
    private String name = "";
    /**
     * Always ends with a slash after init, because Retrofit rejects a base URL without one; it is
     * the base for steps 1, 2, 4, 6, 7, 8 and 10.
     */
    private String url = "";
    private String domainname = "";
    private String userManagerBaseURL = "";
    private String title = "";
    private String content = "";
    /**
     * Entry flags read by enter in the order isMessage, then isOneKey; init clears both, so
     * toMessage or toOnkey must be called after init to take effect.
     */
    private boolean isMessage;
    private boolean isOneKey;
    /**
     * Only read when isMessage is set, as the extra passed to the details screen.
     */
    private String topicGuid;

    /**
     * Filled by getSelectUrl from the first returned parameter; base URL for the column and user
     * lookups in steps 5 and 9.
     */
    private String selectUrl = "";
    /**
     * Read by the tenantId interceptor each time a request is sent, so later steps carry the value
     * set in getSelectUrl rather than the empty default.
     */
    private String tenantId = "";
    /**
     * Filled by getPremissionUrl; base URL of the authorization call in step 3.
     */
    private String premissionUrl = "";
    /**
     * Privilege ids from the authorization reply; null until that reply arrives, which enter
     * replaces with an empty list.
     */
    private ArrayList<String> premissionList;
    /**
     * Each names/ids pair below is filled in one loop, so index i of a names list matches index i
     * of its ids list; a list stays null until its step's onNext runs.
     */
    private ArrayList<String> channelIds;
    private ArrayList<String> channelNames;
    private ArrayList<String> userColumnsIds;
    private ArrayList<String> userColumnsNames;
    private ArrayList<String> importIds;
    private ArrayList<String> importNames;
    private ArrayList<String> newClassIds;
    private ArrayList<String> newClassNames;
    private ArrayList<String> topicSourceIds;
    private ArrayList<String> topicSourceNames;
    private ArrayList<String> allUserIds;
    private ArrayList<String> allUserNames;
    /**
     * First parameter value from getAuditToggle; never reset by init, and passed on as is, so it
     * may be null.
     */
    private String auditToggle;

    /**
     * Private, so instances come only from getInstance.
     */
    private TopicManager() {
    }

    /**
     * Returns the instance the weak reference still holds, or creates and registers a new one.
     * Every call also clears TopicDataSaveUtil, even when the existing instance is reused.
     */
    public static TopicManager getInstance() {
        TopicManager instance = topicManager == null ? null : topicManager.get();
        if (instance == null) {
            topicManager = new WeakReference<>(instance = new TopicManager());
        }
        TopicDataSaveUtil.clear();
        return instance;
    }

    /**
     * Creates a new dialog on every call and overwrites the field, so only the newest dialog can
     * be dismissed through it.
     */
    private LoadDialog getProgressDialog(Context context) {
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    private static String withSlash(String base) {
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * 对参数进行初始化
     */
    public TopicManager init(Context context, String id, String token, String name, String url, String domainname, String userManagerBaseURL) {
        this.context = context;
        this.id = id;
        this.token = token;
        this.name = name;
        // Same trailing-slash rule as withSlash, applied once here so every step can pass url
        // straight to Retrofit.
        if (!url.endsWith("/")) {
            this.url = url + "/";
        } else {
            this.url = url;
        }
        this.domainname = domainname;
        this.userManagerBaseURL = userManagerBaseURL;
        // Resets the entry flags, so an instance reused after an earlier toMessage or toOnkey call
        // falls back to the main screen unless the caller sets a flag again.
        isMessage = false;
        isOneKey = false;
        // Returns the object the static reference points to, which is this one when init is called
        // on the result of getInstance; that is what lets the calls chain.
        return topicManager.get();
    }

    /**
     * 判断是否点击了消息推送业务，若点击了则不进入Topic，直接进入选题详情界面
     */
    public TopicManager toMessage(String topicGuid) {
        // Takes priority in enter over any one-key entry set on the same instance.
        isMessage = true;
        this.topicGuid = topicGuid;
        return topicManager.get();
    }

    /**
     * 一键选题，将title和content传递出去
     */
    public TopicManager toOnkey(String title, String content) {
        // enter still checks the add-topic privilege before it opens the create screen with these
        // values.
        isOneKey = true;
        this.title = title;
        this.content = content;
        return topicManager.get();
    }

    /**
     * 发出请求
     */
    public void request() {
        // A new dialog is made each time. It is dismissed only in getAuditToggle's onCompleted or
        // in errorDo.
        progressDialog = getProgressDialog(context);
        progressDialog.show();
        // A fresh builder per request, so interceptors from an earlier run do not pile up;
        // header() replaces any existing userId or token header rather than adding a second one.
        builder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //添加统一的请求头
                        Request build = chain.request()
                                .newBuilder()
                                .header("userId", id)
                                .header("token", token)
                                .build();
                        return chain.proceed(build);
                    }
                });
        // Limits only the connect phase to two seconds; a failure here reaches errorDo as a
        // SocketTimeoutException or ConnectException, and both show the network-interruption
        // toast.
        builder.connectTimeout(2, TimeUnit.SECONDS);
        // Starts the chain; request returns at once while the ten calls run in the background.
        getSelectUrl();
    }

    /**
     * 获取tenantId和baseUrl
     */
    private void getSelectUrl() {
        // Step 1: posts for parameter PUB_NC_SERVER against url; results are read from the first
        // list entry only.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .getParameter1("PUB_NC_SERVER")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<TopicUrlInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1, onCompleted runs only when no error occurred, so the chain
                        // moves on even when status was false and selectUrl and tenantId kept
                        // their empty defaults.
                        getPremissionUrl();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The digit after "error" identifies the failed step, from 1 here to 10 in
                        // getAuditToggle.
                        Log.d("error", "1");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<TopicUrlInfo>> listBaseResultEntity) {
                        if (listBaseResultEntity.isStatus()) {
                            // Only the first entry is used; an exception thrown inside onNext,
                            // such as from an empty data list, is routed by RxJava to onError and
                            // so to errorDo.
                            selectUrl = listBaseResultEntity.getData().get(0).getParameterValue();
                            tenantId = listBaseResultEntity.getData().get(0).getTenantId();
                        }
                    }
                });
    }

    /**
     * 获取权限baseUrl
     */
    private void getPremissionUrl() {
        // Adds a second interceptor to the shared builder. It reads tenantId when each request is
        // sent, and every client built from now on carries it along with userId and token.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //添加统一的请求头
                Request build = chain.request()
                        .newBuilder()
                        .addHeader("tenantId", tenantId)
                        .build();
                return chain.proceed(build);
            }
        });
        // Step 2: fetches the PUB_CRECRE parameter from url, whose value becomes the permission
        // service base.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .getParameter2("PUB_CRECRE")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<PremissionUrlInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // getPremission builds Retrofit with premissionUrl; an empty or malformed
                        // value makes Retrofit throw IllegalArgumentException, which is turned
                        // into the error toast here instead of escaping the callback.
                        try {
                            getPremission();
                        } catch (IllegalArgumentException e) {
                            errorDo(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "2");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<PremissionUrlInfo>> listBaseResultEntity) {
                        if (listBaseResultEntity.isStatus()) {
                            Log.d("MSDLF__", listBaseResultEntity.getData().get(0).getParameterValue());
                            // Stays empty when status is false, which leads to the
                            // IllegalArgumentException path in onCompleted.
                            premissionUrl = listBaseResultEntity.getData().get(0).getParameterValue();
                        }
                    }
                });
    }

    /**
     * 获取权限
     */
    private void getPremission() {
        // Step 3: the only call sent to a host taken from step 2, the permission service at
        // premissionUrl.
        HttpPostService service = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(withSlash(premissionUrl))
                .build()
                .create(HttpPostService.class);
        // Body holding the privilege prefix PID_NEWSCOMMANDv2 plus the user's token and id, joined
        // as plain text.
        String json = "{\"privilegePrefix\":\"PID_NEWSCOMMANDv2\",\"token\":\"" + token + "\",\"userId\":\"" + id + "\"}";
        Log.d("premission__", premissionUrl);
        service.authorization(RequestBody.create(JSON, json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // The next step runs whether or not the reply reported success; only the
                        // contents of premissionList differ.
                        getPlanChannels();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "3");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // A fresh list on every reply, so privileges from a prior run on this
                        // instance are not kept.
                        premissionList = new ArrayList<>();
                        // The reply may arrive as a JSON-encoded string. The outer quotes are cut
                        // and every backslash removed, so a quoted {\"a\":1} becomes {"a":1}
                        // before Gson parses it.
                        if (s.startsWith("\"")) {
                            s = s.substring(1, s.length() - 1).replace("\\", "");
                        }
                        Log.d("premission__", s);
                        PremissionInfo premissionInfo = new Gson().fromJson(s, PremissionInfo.class);
                        // Ids are collected only when commonResponse reports success; otherwise
                        // the list stays empty and the add-topic check in enter fails.
                        if (premissionInfo.getCommonResponse().isSuccess()) {
                            for (PremissionInfo.PrivilegeListBean privilegeListBean : premissionInfo.getPrivilegeList()) {
                                premissionList.add(privilegeListBean.getId());
                            }
                        }
                    }
                });
    }

    /**
     * 新建页面下拉数据获取推送渠道
     */
    private void getPlanChannels() {
        // Step 4: push channels from url; enumeratedValue is the display name and enumeratedKey
        // the id.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .planChannel("")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<PlanChannelInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // getUserColumns is the first step built on selectUrl, so an unusable
                        // value from step 1 surfaces here as IllegalArgumentException and ends in
                        // errorDo.
                        try {
                            getUserColumns();
                        } catch (IllegalArgumentException e) {
                            errorDo(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "4");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<PlanChannelInfo>> listBaseResultEntity) {
                        // The lists are created before the status check, so a false status leaves
                        // them empty rather than null.
                        channelNames = new ArrayList<>();
                        channelIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (PlanChannelInfo bean : listBaseResultEntity.getData()) {
                                channelNames.add(bean.getEnumeratedValue());
                                channelIds.add(bean.getEnumeratedKey());
                                Log.d("MSDLF__", bean.getEnumeratedValue());
                            }
                        }
                    }
                });
    }

    /**
     * 新建页面下拉数据获取栏目
     */
    private void getUserColumns() {
        // Step 5: GET on selectUrl with the user id and tenant id as arguments; name and id come
        // from each column entry.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(withSlash(selectUrl))
                .build()
                .create(HttpGetService.class)
                .getUserColumns(id, tenantId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<UserColumnsInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getImportance();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "5");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<UserColumnsInfo>> listBaseResultEntity) {
                        userColumnsNames = new ArrayList<>();
                        userColumnsIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (UserColumnsInfo bean : listBaseResultEntity.getData()) {
                                userColumnsNames.add(bean.getName());
                                userColumnsIds.add(bean.getId());
                                Log.d("MSDLF__", bean.getName());
                            }
                        }
                    }
                });
    }

    /**
     * 新建页面下来数据获取重要性
     */
    private void getImportance() {
        // Step 6: importance levels as enumerated key/value pairs from url.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .important("")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<ImportantInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getNewsClasses();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "6");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<ImportantInfo>> listBaseResultEntity) {
                        importNames = new ArrayList<>();
                        importIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (ImportantInfo bean : listBaseResultEntity.getData()) {
                                importNames.add(bean.getEnumeratedValue());
                                importIds.add(bean.getEnumeratedKey());
                                Log.d("MSDLF__", bean.getEnumeratedValue());
                            }
                        }
                    }
                });
    }

    /**
     * 新建页面下来数据获取新闻分类
     */
    private void getNewsClasses() {
        // Step 7: news classes, with the same shape and handling as the importance levels.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .newsClass("")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<NewsClassInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getTopicSources();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "7");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<NewsClassInfo>> listBaseResultEntity) {
                        newClassNames = new ArrayList<>();
                        newClassIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (NewsClassInfo bean : listBaseResultEntity.getData()) {
                                newClassNames.add(bean.getEnumeratedValue());
                                newClassIds.add(bean.getEnumeratedKey());
                                Log.d("MSDLF__", bean.getEnumeratedValue());
                            }
                        }
                    }
                });
    }

    /**
     * 新建页面下来数据获取选题来源
     */
    private void getTopicSources() {
        // Step 8: topic sources, with the same shape as the previous two steps.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .topicSource("")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<TopicSourceInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getAllUsers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "8");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<TopicSourceInfo>> listBaseResultEntity) {
                        topicSourceNames = new ArrayList<>();
                        topicSourceIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (TopicSourceInfo bean : listBaseResultEntity.getData()) {
                                topicSourceNames.add(bean.getEnumeratedValue());
                                topicSourceIds.add(bean.getEnumeratedKey());
                                Log.d("MSDLF__", bean.getEnumeratedValue());
                            }
                        }
                    }
                });
    }

    /**
     * 获取全部用户
     */
    private void getAllUsers() {
        // Step 9: all users of the tenant from selectUrl, names and ids kept in matching order.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(withSlash(selectUrl))
                .build()
                .create(HttpGetService.class)
                .getAllUser(id, tenantId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<AllUserInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getAuditToggle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "9");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AllUserInfo>> listBaseResultEntity) {
                        allUserNames = new ArrayList<>();
                        allUserIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (AllUserInfo bean : listBaseResultEntity.getData()) {
                                allUserNames.add(bean.getName());
                                allUserIds.add(bean.getId());
                                Log.d("MSDLF__", bean.getName());
                            }
                        }
                    }
                });
    }

    /**
     * 获取审核开关，完成后进入
     */
    private void getAuditToggle() {
        // Step 10: the TENANT_NC_CENSOR parameter from url; its completion ends the chain.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class)
                .getAuditToggle("TENANT_NC_CENSOR")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<AuditToggleResp>>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog closes here only after all ten steps completed, then enter
                        // routes to the next screen.
                        progressDialog.dismiss();
                        enter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", "10");
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AuditToggleResp>> listBaseResultEntity) {
                        if (listBaseResultEntity.isStatus()) {
                            // First entry only; a false status keeps the value from an earlier run
                            // on this instance, or null if there was none.
                            auditToggle = listBaseResultEntity.getData().get(0).getParameterValue();
                            Log.d("MSDLF__", auditToggle);
                        }
                    }
                });
    }

    /**
     * 跳转前准备工作
     */
    private void enter() {
        // Copies everything into the PublicData singleton before any screen starts, so the opened
        // Activity reads it from there; null lists become empty lists because a step whose onNext
        // never ran leaves them unset.
        PublicData.getInstance().setUrl(url);
        PublicData.getInstance().setBaseUrl(withSlash(selectUrl));
        PublicData.getInstance().setUserId(id);
        PublicData.getInstance().setTenantId(tenantId);
        PublicData.getInstance().setToken(token);
        PublicData.getInstance().setPermissionInfos(premissionList == null ? new ArrayList<String>() : premissionList);
        PublicData.getInstance().setTopicCreator(name);
        PublicData.getInstance().setDomainname(domainname);
        PublicData.getInstance().setUserManagerBaseURL(userManagerBaseURL);
        PublicData.getInstance().setPushChannelKeys(channelIds == null ? new ArrayList<String>() : channelIds);
        PublicData.getInstance().setPushChannelNames(channelNames == null ? new ArrayList<String>() : channelNames);
        PublicData.getInstance().setUserColumnsIds(userColumnsIds == null ? new ArrayList<String>() : userColumnsIds);
        PublicData.getInstance().setUserColumnsNames(userColumnsNames == null ? new ArrayList<String>() : userColumnsNames);
        PublicData.getInstance().setImportKeys(importIds == null ? new ArrayList<String>() : importIds);
        PublicData.getInstance().setImportNames(importNames == null ? new ArrayList<String>() : importNames);
        PublicData.getInstance().setNewsClassKeys(newClassIds == null ? new ArrayList<String>() : newClassIds);
        PublicData.getInstance().setNewsClassNames(newClassNames == null ? new ArrayList<String>() : newClassNames);
        PublicData.getInstance().setTopicSourceKeys(topicSourceIds == null ? new ArrayList<String>() : topicSourceIds);
        PublicData.getInstance().setTopicSourceNames(topicSourceNames == null ? new ArrayList<String>() : topicSourceNames);
        PublicData.getInstance().setUserIds(allUserIds == null ? new ArrayList<String>() : allUserIds);
        PublicData.getInstance().setUserNames(allUserNames == null ? new ArrayList<String>() : allUserNames);
        PublicData.getInstance().setAuditToggle(auditToggle);
        // Routing order: a push-message entry wins, then one-key, then the main screen.
        if (isMessage) {
            Intent intent = new Intent(context, DetailsTopicActivity.class);
            intent.putExtra("topicGuid", topicGuid);
            context.startActivity(intent);
        } else if (isOneKey) {
            // Checks the privilege ids gathered in getPremission; without
            // PID_NEWSCOMMANDv2_ADDSELECTED only a toast is shown and no screen opens, with the
            // dialog already dismissed.
            if (!PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDSELECTED")) {
                ToastUtil.showShort(context, "暂无权限新建选题");
            } else {
                Intent intent = new Intent(context, CreateTopicActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 错误处理
     */
    private void errorDo(Throwable e) {
        // Closes the current dialog so a failing step leaves no spinner; no later step runs,
        // because each next call sits in onCompleted, which RxJava skips after onError.
        progressDialog.dismiss();
        // Timeouts and refused connections show the same network message; any other error shows
        // its own message text, for example Retrofit's illegal-URL message when premissionUrl is
        // empty.
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showShort(context, "网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShort(context, "网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showShort(context, e.getMessage());
        }
    }
}

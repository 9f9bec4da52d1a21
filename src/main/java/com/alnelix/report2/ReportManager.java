/*
 * Runs a fixed chain of HTTP calls that gathers a server address, a tenant, permissions and
 * several id/name option lists, stores them in PublicData and then opens one of three activities.
 * A caller gets the shared instance, calls init, optionally calls toMessage or toOnkey, and then
 * calls request. Each step builds a Retrofit client from the shared OkHttp builder, runs the call
 * on the io scheduler and handles the result on the main thread. Each step starts the next one
 * only from onCompleted, so any field a step writes is set before a later step reads it. An error
 * in any step goes to errorDo and ends the chain.
 */
package com.alnelix.report2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnelix.report2.entity.HttpGetService;
import com.alnelix.report2.entity.HttpPostService;
import com.alnelix.report2.entity.info.PremissionInfo;
import com.alnelix.report2.entity.info.PremissionUrlInfo;
import com.alnelix.report2.entity.info.TopicUrlInfo;
import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.ui.create.activity.CreateTopicActivity;
import com.alnelix.report2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.report2.ui.multi.model.AllUserInfo;
import com.alnelix.report2.ui.multi.model.PlanChannelInfo;
import com.alnelix.report2.ui.multi.model.UserColumnsInfo;
import com.alnelix.report2.ui.radio.model.ImportantInfo;
import com.alnelix.report2.ui.radio.model.NewsClassInfo;
import com.alnelix.report2.ui.radio.model.TopicSourceInfo;
import com.alnelix.report2.util.PublicData;
import com.alnelix.report2.util.ReportDataSaveUtil;
import com.alnelix.report2.util.ToastUtil;
import com.alnelix.view.LoadDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

public class ReportManager {
    /**
     * Sent as the userId and token headers on every request and as body fields of the
     * authorization call; copied to PublicData in enter.
     */
    private String id = "";
    private String token = "";
    private String name = "";
    /**
     * Base URL for the parameter and enumeration calls; init makes sure it ends in a slash.
     */
    private String url = "";
    /**
     * Both are taken from the first item of the first call's data. selectUrl is the base URL for
     * the user-columns and all-users calls, and tenantId is sent as a header and as a query
     * argument.
     */
    private String selectUrl = "";
    private String tenantId = "";
    /**
     * Base URL of the authorization call, read from the second call's first data item.
     */
    private String premissionUrl = "";

    /**
     * Privilege ids returned by the authorization call; enter checks it before opening topic
     * creation.
     */
    private ArrayList<String> premissionList;
    /**
     * Each ids/names pair is parallel: index i of both lists comes from the same response item. A
     * list stays null until its step's onNext runs, and enter replaces null with an empty list.
     */
    private ArrayList<String> userColumnsIds;
    private ArrayList<String> userColumnsNames;
    private ArrayList<String> channelIds;
    private ArrayList<String> channelNames;
    private ArrayList<String> importIds;
    private ArrayList<String> importNames;
    private ArrayList<String> newClassIds;
    private ArrayList<String> newClassNames;
    private ArrayList<String> topicSourceIds;
    private ArrayList<String> topicSourceNames;
    private ArrayList<String> allUserIds;
    private ArrayList<String> allUserNames;
    /**
     * Shared by every step. getPremissionUrl adds a second interceptor to it, so every client
     * built after that step also sends the tenantId header.
     */
    private OkHttpClient.Builder builder;
    private LoadDialog progressDialog;

    private Context context;
    /**
     * These flags choose where enter navigates; isMessage is tested first, so it wins if both are
     * set.
     */
    private boolean isMessage;
    private boolean isOneKey;

    private String topicGuid;
    private String content = "";
    private String title;
    /**
     * Media type of the authorization request body: text/plain with a UTF-8 charset.
     */
    private static final MediaType JSON = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Holds the shared instance only weakly; the fluent setters return its referent.
     */
    static WeakReference<ReportManager> reportManager;

    private ReportManager() {
    }

    /**
     * Reuses the instance while the weak reference still holds it and otherwise creates a new one.
     * ReportDataSaveUtil.clear runs on every call, including a reuse, and field values from an
     * earlier use stay until they are overwritten.
     */
    public static ReportManager getInstance() {
        ReportManager instance = reportManager == null ? null : reportManager.get();
        if (instance == null) {
            reportManager = new WeakReference<>(instance = new ReportManager());
        }
        ReportDataSaveUtil.clear();
        return instance;
    }

    /**
     * Creates a fresh dialog on each call and keeps it in the field, so errorDo and the last step
     * can dismiss the one that is showing.
     */
    private LoadDialog getProgressDialog(Context context) {
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * Must run before request, because request uses context for the dialog and every step reads
     * url.
     */
    public ReportManager init(Context context, String id, String token, String name, String url) {
        this.context = context;
        this.id = id;
        this.token = token;
        this.name = name;
        if (!url.endsWith("/"))
            this.url = url + "/";
        else this.url = url;
        // Cleared here so a toMessage or toOnkey from an earlier use does not carry over. They
        // must therefore be called after init.
        isMessage = false;
        isOneKey = false;
        return reportManager.get();
    }

    public ReportManager toMessage(String topicGuid) {
        isMessage = true;
        this.topicGuid = topicGuid;
        return reportManager.get();
    }

    public ReportManager toOnkey(String title, String content) {
        this.isOneKey = true;
        this.title = title;
        this.content = content;
        return reportManager.get();
    }

    /**
     * Shows the loading dialog, builds a new OkHttp builder for this run and starts the chain; the
     * dialog stays open until the last step completes or any step fails.
     */
    public void request() {
        progressDialog = getProgressDialog(context);
        progressDialog.show();
        builder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor reads id and token when each request is sent, and
                        // header() replaces any header of the same name already on the request.
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .header("userId", id)
                                .header("token", token)
                                .build();
                        return chain.proceed(request);
                    }
                });
        // A connect that takes longer than two seconds fails with SocketTimeoutException, which
        // errorDo turns into the network-interrupted toast.
        builder.connectTimeout(2, TimeUnit.SECONDS);
        getSelectUrl();

    }

    /**
     * First step: asks the server at url for a named parameter, which supplies selectUrl and
     * tenantId.
     */
    private void getSelectUrl() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();
        retrofit.create(HttpPostService.class).getParameter1("PUB_NC_SERVER")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<TopicUrlInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // Under the Rx contract a subscription ends with either onCompleted or
                        // onError, never both, so the next step starts only when this call
                        // succeeds.
                        getPremissionUrl();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<TopicUrlInfo>> listBaseResultEntity) {
                        // Only a true status updates the fields, and only the first data item is
                        // read. If the status is false, selectUrl and tenantId keep their earlier
                        // values, which are empty strings on the first use.
                        if (listBaseResultEntity.isStatus()) {
                            selectUrl = listBaseResultEntity.getData().get(0).getParameterValue();
                            tenantId = listBaseResultEntity.getData().get(0).getTenantId();
                        }
                    }
                });
    }

    private void getPremissionUrl() {
        // The tenantId field is read when each request is sent, so requests carry the value from
        // step one. Because this interceptor is added to the shared builder, every later step
        // sends the header as well.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("tenantId", tenantId)
                        .build();
                return chain.proceed(request);
            }
        });
        // Second step: fetches another named parameter whose value becomes premissionUrl.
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
                        getPremission();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<PremissionUrlInfo>> listBaseResultEntity) {
                        if (listBaseResultEntity.isStatus()) {
                            Log.d("MSDLF__", listBaseResultEntity.getData().get(0).getParameterValue());
                            premissionUrl = listBaseResultEntity.getData().get(0).getParameterValue();
                        }
                    }
                });
    }

    /**
     * Third step: posts the caller's credentials to premissionUrl to get the privilege list.
     */
    private void getPremission() {
        Retrofit retrofit;
        try {
            // Retrofit's baseUrl throws IllegalArgumentException for a string it cannot parse as
            // an HTTP URL, for example an empty premissionUrl left by a false status in step two.
            // The catch reports this through errorDo and stops the chain.
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(premissionUrl)
                    .build();
        } catch (IllegalArgumentException e) {
            errorDo(e);
            return;
        }
        HttpPostService api = retrofit.create(HttpPostService.class);
        // The body carries a privilege prefix with the same token and userId that the headers
        // carry.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("privilegePrefix", "PID_NEWSCOMMANDv2");
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("userId", id);
        String json = jsonObject.toString();
        // The body is sent as a raw string with the text/plain type, and the response is read as a
        // String, which onNext parses by hand.
        RequestBody body = RequestBody.create(JSON, json);
        api
                .authorization(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        getPlanChannels();

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The list is rebuilt on each response, so it holds only this response's
                        // ids. It stays empty when the common response reports no success.
                        premissionList = new ArrayList<>();
                        // The response may arrive as a quoted, escaped JSON string
                        if (s.startsWith("\"")) {
                            // For example, a body of "{\"a\":1}" with outer quotes becomes
                            // {"a":1}. Every backslash in the string is removed, not only the ones
                            // before quotes.
                            s = s.substring(1, s.length() - 1).replace("\\", "");
                        }
                        // Gson parses the unwrapped text into PremissionInfo; only the ids of its
                        // privilege list are kept.
                        PremissionInfo premissionInfo = new Gson().fromJson(s, PremissionInfo.class);
                        if (premissionInfo.getCommonResponse().isSuccess()) {
                            for (PremissionInfo.PrivilegeListBean permission : premissionInfo.getPrivilegeList()
                            ) {
                                premissionList.add(permission.getId());
                            }
                        }

                    }
                });


    }

    /**
     * Fourth step: fetches the plan channel enumeration from url with an empty argument.
     */
    private void getPlanChannels() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();
        retrofit.create(HttpPostService.class).planChannel("")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<PlanChannelInfo>>>() {
                    @Override
                    public void onCompleted() {
                        getUserColumns();

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<PlanChannelInfo>> listBaseResultEntity) {

                        // Both lists are created before the status check, so a false status leaves
                        // them empty instead of null.
                        channelNames = new ArrayList<>();
                        channelIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (PlanChannelInfo planChannel : listBaseResultEntity.getData()
                            ) {
                                // The enumerated value becomes the display name and the enumerated
                                // key becomes the id at the same index.
                                channelNames.add(planChannel.getEnumeratedValue());
                                channelIds.add(planChannel.getEnumeratedKey());
                            }
                        }

                    }
                });

    }

    /**
     * Fifth step: fetches the user's columns from selectUrl. The try/catch guards baseUrl against
     * an unusable selectUrl in the same way getPremission does.
     */
    private void getUserColumns() {
        Retrofit retrofit;
        try {
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(selectUrl)
                    .build();
        } catch (IllegalArgumentException e) {
            errorDo(e);
            return;
        }
        // The path or query arguments are the caller's id and the tenantId from step one.
        retrofit.create(HttpGetService.class).getUserColumns(id, tenantId)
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
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<UserColumnsInfo>> listBaseResultEntity) {
                        userColumnsNames = new ArrayList<>();
                        userColumnsIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (UserColumnsInfo userColumns : listBaseResultEntity.getData()
                            ) {
                                userColumnsNames.add(userColumns.getName());
                                userColumnsIds.add(userColumns.getId());
                            }
                        }

                    }
                });
    }

    /**
     * Sixth step: fetches the importance enumeration from url and fills the importNames and
     * importIds pair.
     */
    private void getImportance() {
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class).important("")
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
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<ImportantInfo>> listBaseResultEntity) {
                        importNames = new ArrayList<>();
                        importIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (ImportantInfo important1 : listBaseResultEntity.getData()
                            ) {
                                importNames.add(important1.getEnumeratedValue());
                                importIds.add(important1.getEnumeratedKey());
                            }
                        }

                    }
                });
    }

    /**
     * Seventh step: fetches the news-class enumeration and fills the newClassNames and newClassIds
     * pair.
     */
    private void getNewsClasses() {
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class).newsClass("")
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
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<NewsClassInfo>> listBaseResultEntity) {
                        newClassNames = new ArrayList<>();
                        newClassIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (NewsClassInfo newsClass : listBaseResultEntity.getData()
                            ) {
                                newClassNames.add(newsClass.getEnumeratedValue());
                                newClassIds.add(newsClass.getEnumeratedKey());
                                Log.d("MSDLF__", newsClass.getEnumeratedValue());
                            }
                        }

                    }
                });
    }

    /**
     * Eighth step: fetches the topic-source enumeration and fills the topicSourceNames and
     * topicSourceIds pair.
     */
    private void getTopicSources() {
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(HttpPostService.class).topicSource("")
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
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<TopicSourceInfo>> listBaseResultEntity) {
                        topicSourceNames = new ArrayList<>();
                        topicSourceIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (TopicSourceInfo topicSource : listBaseResultEntity.getData()
                            ) {
                                topicSourceNames.add(topicSource.getEnumeratedValue());
                                topicSourceIds.add(topicSource.getEnumeratedKey());
                                Log.d("MSDLF__", topicSource.getEnumeratedValue());
                            }
                        }

                    }
                });
    }

    /**
     * Last step: fetches every user for the tenant from selectUrl. Only its onCompleted leads on
     * to enter.
     */
    private void getAllUsers() {
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(selectUrl)
                .build()
                .create(HttpGetService.class)
                .getAllUser(id, tenantId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<AllUserInfo>>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed before navigating, so it does not stay over the
                        // next screen.
                        progressDialog.dismiss();
                        enter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AllUserInfo>> listBaseResultEntity) {
                        allUserNames = new ArrayList<>();
                        allUserIds = new ArrayList<>();
                        if (listBaseResultEntity.isStatus()) {
                            for (AllUserInfo allUser : listBaseResultEntity.getData()
                            ) {
                                allUserNames.add(allUser.getName());
                                allUserIds.add(allUser.getId());
                                Log.d("MSDLF__", allUser.getName());
                            }
                        }

                    }
                });
    }

    /**
     * Publishes everything the chain gathered to PublicData for the activities it opens. A null
     * list, left by a step whose onNext never ran, is replaced with an empty list, so readers
     * always get a list.
     */
    private void enter() {
        PublicData.getInstance().setUrl(url);
        PublicData.getInstance().setBaseUrl(selectUrl);
        PublicData.getInstance().setUserId(id);
        PublicData.getInstance().setTenantId(tenantId);
        PublicData.getInstance().setToken(token);
        PublicData.getInstance().setPermissionInfos(premissionList == null ? new ArrayList<>() : premissionList);
        PublicData.getInstance().setTopicCreator(name);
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
        // The order sets the priority: topic details when toMessage was called, else topic
        // creation when toOnkey was called, else MainActivity.
        if (isMessage) {
            Intent intent = new Intent(context, DetailsTopicActivity.class);
            intent.putExtra("topicGuid", topicGuid);
            context.startActivity(intent);
        } else if (isOneKey) {
            // The check uses the privilege ids stored just above from getPremission. Without that
            // id the method shows a toast and returns, and no activity opens.
            if (!PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDSELECTED")) {
                ToastUtil.showShort(context, "暂无权限新建选题");
                return;
            }

            Intent intent = new Intent(context, CreateTopicActivity.class);
            // The title and content passed to toOnkey are handed to CreateTopicActivity as extras.
            intent.putExtra("content", content);
            intent.putExtra("title", title);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Shared error handler for every step: closes the loading dialog and shows a toast. Since no
     * onCompleted follows an error, the rest of the chain and enter never run.
     */
    private void errorDo(Throwable e) {
        progressDialog.dismiss();
        // A connect timeout and a refused connection show the same fixed network message.
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showShort(context, "网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShort(context, "网络中断，请检查您的网络状态");
        } else {
            // Any other error shows the exception's own message, for example the
            // IllegalArgumentException from an unusable base URL.
            ToastUtil.showShort(context, e.getMessage());
        }
    }
}

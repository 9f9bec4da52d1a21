/*
 * Opens the TV news section. gotoNews checks how old the cached session data is, then either
 * launches the target screen at once or first runs a chain of three asynchronous requests. Each
 * request's success callback starts the next one: getParameter fetches the backend address,
 * privilege reads column and privilege ids, and cloumnList builds the column id and name lists.
 * saveData then stores everything into PublicData, stamps the "tv" cache time and calls enter. The
 * progress dialog is shown before the chain and dismissed on each of its exits. Context, intent
 * and the collected lists are kept in fields of the shared instance between callbacks.
 */
package com.alnelix.tv;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.entitiy.info.TVLoginByCasInfo;
import com.alnelix.tv.entitiy.info.TVLoginByMobileInfo;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.view.LoadDialog;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsManager {

    /**
     * Only a weak reference is held, so once no caller keeps the instance the garbage collector
     * may clear it, and getInstance then builds a fresh one whose fields start empty, including
     * any list passed to setCopyManuscriptList.
     */
    static WeakReference<NewsManager> manager;
    /**
     * JSON array text of the column ids from loginByMobile, e.g. ids a and b give ["a","b"]; it
     * keeps its earlier value when the response has no column list.
     */
    private String column = "";
    /**
     * Same JSON array form, built from the all-column list, and set only when that list is
     * non-empty.
     */
    private String allColumn = "";
    private List<TVLoginByCasInfo.DataBean.TvUserRightListBean> tvUserRightList;
    private LoadDialog progressDialog;
    private ArrayList<String> columnIdList;
    private ArrayList<String> columnNameList;
    private ArrayList<String> privilegeList;
    /**
     * Context and intent from the latest gotoNews call; the network callbacks and enter read them
     * later, so the callbacks of a chain still running use the newer values if gotoNews is called
     * again.
     */
    private Context context;
    private Intent intent;
    private ArrayList<String> arrayList;

    private NewsManager() {
    }

    public static NewsManager getInstance() {
        // A cleared reference and a never-created one both yield null here, so either case builds
        // a new instance.
        NewsManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new NewsManager());
        }

        return instance;
    }

    public void setCopyManuscriptList(ArrayList<String> list) {
        this.arrayList = list;
    }

    /**
     * intent may be null, in which case the main TV screen opens; otherwise that intent is reused
     * to open the display screen.
     */
    public void gotoNews(@NonNull final Context context, @NonNull String id, @NonNull String token, @NonNull String name, @NonNull String tenantId, @NonNull String url, Intent intent) {
        this.context = context;
        this.intent = intent;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        // Appending the slash lets relative endpoint paths such as
        // ParameterController/getParameter resolve beneath the given address instead of replacing
        // its last path segment.
        if (!url.endsWith("/")) {
            url += "/";
        }
        // 5 * 60 * 1000 is 300000 ms, five minutes: if the "tv" cache time was stamped 200000 ms
        // ago, the stored data is reused and enter runs with no requests; at 400000 ms the whole
        // chain runs again.
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("tv") > 5 * 60 * 1000) {
            // Saved data is cleared and the caller's values are written before any request,
            // because getParameter reads the URL back from PublicData.
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // A null list leaves whatever copy manuscript list PublicData already holds.
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }
            progressDialog = getProgressDialog(context);
            progressDialog.show();
            getParameter();
        } else {
            enter();
        }
    }

    /**
     * 获取参数
     */
    private void getParameter() {
        // Posts the parameter code to the caller-supplied URL; on success the returned value
        // becomes the base URL that privilege and cloumnList call.
        NetClient
                .getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                .getParameter("PUB_CMEDIT_DYNEWS_SERVER")
                .enqueue(new Callback<ParameterInfo>() {
                    @Override
                    public void onResponse(Call<ParameterInfo> call, final Response<ParameterInfo> response) {
                        if (response.code() == 200 && (response.body() != null)) {
                            if (response.body().isStatus()) {
                                // Only the first data entry is used, and its tenant id replaces
                                // the one passed to gotoNews.
                                PublicData.getInstance().setBaseUrl(response.body().getData().get(0).getParameterValue());
                                PublicData.getInstance().setTenantId(response.body().getData().get(0).getTenantId());
                                privilege();
                            } else {
                                progressDialog.dismiss();
                                ToastUtil.showToast(context, response.body().getMsg());
                            }
                        } else {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context, "未获取到后端地址");
                        }
                    }

                    @Override
                    public void onFailure(Call<ParameterInfo> call, Throwable e) {
                        errorDo(e);
                    }
                });
    }

    /**
     * 验证用户
     */
    private void privilege() {
        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        // A new random UUID is sent as the key on every call.
        final String uuid = UUID.randomUUID().toString();
        tvHttpPostInteface.loginByMobile(uuid).enqueue(new Callback<TVLoginByMobileInfo>() {
            @Override
            public void onResponse(Call<TVLoginByMobileInfo> call, Response<TVLoginByMobileInfo> response) {
                if ((response.code() == 200) && (response.body() != null)) {
                    if (response.body().isStatus()) {
                        Gson gson = new Gson();
                        List<TVLoginByMobileInfo.DataBean.ColumnListBean> list = response.body().getData().getColumnList();
                        if ((list != null) && (response.body().getData().getColumnList().size() >= 0)) {
                            String[] stringArray = new String[response.body().getData().getColumnList().size()];
                            // Ids are copied in list order, so array index i holds the id of the
                            // i-th column.
                            for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                stringArray[i] = response.body().getData().getColumnList().get(i).getId();
                            }
                            column = gson.toJson(stringArray);
                        }
                        if ((response.body().getData().getAllColumnList() != null) && (response.body().getData().getAllColumnList().size() > 0)) {
                            String[] stringArray = new String[response.body().getData().getAllColumnList().size()];
                            for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                stringArray[i] = response.body().getData().getAllColumnList().get(i).getId();
                            }
                            allColumn = gson.toJson(stringArray);
                        }
                        // The privilege list is rebuilt on each run, so ids from an earlier login
                        // never carry over; a missing or empty list in the response leaves it
                        // empty.
                        privilegeList = new ArrayList<>();
                        if ((response.body().getData().getPrivilegeList() != null) && (response.body().getData().getPrivilegeList().size() > 0)) {
                            for (TVLoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : response.body().getData().getPrivilegeList()) {
                                privilegeList.add(privilegeListBean.getId());
                            }
                        }
                        cloumnList();
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToast(context, response.body().getMsg());
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.showToast(context, "验证用户信息失败");
                }
            }

            @Override
            public void onFailure(Call<TVLoginByMobileInfo> call, Throwable e) {
                errorDo(e);
            }
        });
    }

    /**
     * 验证columnList
     */
    private void cloumnList() {
        NetClient
                .getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .loginBycas(UUID.randomUUID().toString())
                .enqueue(new Callback<TVLoginByCasInfo>() {
                    @Override
                    public void onResponse(Call<TVLoginByCasInfo> call, Response<TVLoginByCasInfo> response) {
                        // The lists are replaced before the response is checked, so on a non-200
                        // code, an empty body or a false status, saveData still runs, storing
                        // empty lists and refreshing the cache time.
                        columnIdList = new ArrayList<>();
                        columnNameList = new ArrayList<>();
                        tvUserRightList = new ArrayList<>();
                        if ((response.code() == 200) && (response.body() != null)) {
                            if (response.body().isStatus()) {
                                tvUserRightList.addAll(response.body().getData().getTvUserRightList());
                                // If any user column id equals the big column id, the user's lists
                                // are replaced by the full column list; e.g. user columns x and y
                                // with big column y end up holding the ids and names of every
                                // all-column entry.
                                boolean isSameId = false;
                                for (TVLoginByCasInfo.DataBean.ColumnListBean columnListBean : response.body().getData().getColumnList()) {
                                    if (columnListBean.getId().equals(response.body().getData().getBigColumnId())) {
                                        isSameId = true;
                                    }
                                    columnIdList.add(columnListBean.getId());
                                    columnNameList.add(columnListBean.getName());
                                }
                                if (isSameId) {
                                    columnIdList.clear();
                                    columnNameList.clear();
                                    for (TVLoginByCasInfo.DataBean.AllColumnListBean allColumnListBean : response.body().getData().getAllColumnList()) {
                                        columnIdList.add(allColumnListBean.getId());
                                        columnNameList.add(allColumnListBean.getName());
                                    }
                                }
                            }
                        }
                        saveData();
                    }

                    @Override
                    public void onFailure(Call<TVLoginByCasInfo> call, Throwable e) {
                        errorDo(e);
                    }
                });
    }

    /**
     * 存数据
     */
    private void saveData() {
        // Dismissed here because this is the last step of the network chain; the cache time is
        // stamped only here, so the five-minute window in gotoNews starts from a chain that
        // reached this point.
        progressDialog.dismiss();
        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        PublicData.getInstance().setTvUserRightList(tvUserRightList);
        PublicData.getInstance().setCacheTime("tv", System.currentTimeMillis());
        enter();
    }

    /**
     * 进入
     */
    private void enter() {
        // With an intent, its extras are kept and only its target class changes to the display
        // screen.
        if (intent == null) {
            context.startActivity(new Intent(context, TvMainActivity.class));
        } else {
            intent.setClass(context, TVNewDisplayActivity.class);
            context.startActivity(intent);
        }
    }

    @NonNull
    private LoadDialog getProgressDialog(Context context) {
        // The new dialog is also stored in the field so the callbacks, errorDo and saveData can
        // dismiss it.
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * 异常处理
     */
    private void errorDo(Throwable e) {
        progressDialog.dismiss();
        // Timeouts and refused connections show the same network message; any other error shows
        // the exception's own message.
        if (e instanceof SocketTimeoutException) {
            //超时
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            //连接错误
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else {
            //其他
            ToastUtil.showToast(context, e.getMessage());
        }
    }
}

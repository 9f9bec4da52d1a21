/*
 * Opens the release module for a user: gotoTG stores the caller's login data in PublicData, then
 * either reuses data cached within five minutes or fetches fresh data through a chain of three
 * asynchronous requests before launching an activity. The chain runs getParameter, then privilege,
 * then cloumnList, then saveData, and each step starts the next from its response callback. The
 * steps share state through fields of this instance, and saveData copies it into PublicData. The
 * progress dialog shown before the chain is dismissed by whichever step ends it, including errorDo
 * on network failure. setCopyManuscriptList only takes effect if it is called before gotoTG.
 */
package com.alnelix.release;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.LoginByCasInfo;
import com.alnelix.common.entity.info.LoginByMobileInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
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

public class TGManager {
    /**
     * Held weakly, so the instance can be collected once no caller holds it; getInstance then
     * builds a new one whose fields, including a list set earlier, start out null.
     */
    static WeakReference<TGManager> manager;
    private Intent intent;
    private Context context;
    private LoadDialog progressDialog;
    /**
     * Holds a JSON array of column ids built in privilege; it keeps its earlier value when a
     * response has no column list.
     */
    private String column = "";
    private String allColumn = "";
    /**
     * Filled by cloumnList and copied into PublicData by saveData.
     */
    private ArrayList<String> columnIdList;
    private ArrayList<String> columnNameList;
    private ArrayList<String> privilegeList;
    private ArrayList<String> arrayList;

    private TGManager() {

    }

    public static TGManager getInstance() {
        TGManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new TGManager());
        }
        return instance;
    }

    /**
     * The list reaches PublicData only during a later gotoTG, and only if it is non-null, so
     * passing null leaves the stored list unchanged.
     */
    public void setCopyManuscriptList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * A null intent opens the main activity; otherwise enter reuses the caller's intent, extras
     * included, with a new target class.
     */
    public void gotoTG(@NonNull Context context, @NonNull String id, @NonNull String token, @NonNull String name, @NonNull String tenantId, @NonNull String url, Intent intent) {
        this.context = context;
        this.intent = intent;
        // Returns before PublicData is touched, so an empty url leaves earlier stored data in
        // place.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        // Normalises the base so relative endpoint paths resolve under it; a url ending in "api"
        // becomes "api/".
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Cached login data is reused for five minutes
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("release") > 5 * 60 * 1000) {
            // Clears saved data before the new credentials are stored, so nothing from the
            // previous session survives the refresh.
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }

            // Dismissed in saveData or on any failure branch of the chain.
            progressDialog = getProgressDialog(context);
            progressDialog.show();
            getParameter();
        } else {
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }
            enter();
        }
    }

    private void getParameter() {
        // Uses the caller's url as base; the reply supplies the backend base URL that every later
        // request in the chain uses.
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).getParameter("PUB_CMEDIT_RELEASE_SERVER").enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        // Only the first data entry is read. Its tenant id replaces the one passed
                        // to gotoTG.
                        PublicData.getInstance().setBaseUrl(response.body().getData().get(0).getParameterValue());
                        PublicData.getInstance().setTenantId(response.body().getData().get(0).getTenantId());

                        // Must run only after setBaseUrl, because privilege builds its client from
                        // getBaseUrl.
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
            public void onFailure(Call<ParameterInfo> call, Throwable t) {
                errorDo(t);
            }
        });
    }

    private void privilege() {
        // A fresh random UUID string is sent on each call.
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).loginByMobile(UUID.randomUUID().toString()).enqueue(new Callback<LoginByMobileInfo>() {
            @Override
            public void onResponse(Call<LoginByMobileInfo> call, Response<LoginByMobileInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        Gson gson = new Gson();
                        List<LoginByMobileInfo.DataBean.ColumnListBean> columnList = response.body().getData().getColumnList();
                        if (columnList != null && response.body().getData().getColumnList().size() >= 0) {
                            // Collects the column ids and serialises them with Gson; ids a and b
                            // give the string ["a","b"].
                            String[] strings = new String[response.body().getData().getColumnList().size()];
                            for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                strings[i] = response.body().getData().getColumnList().get(i).getId();
                            }
                            column = gson.toJson(strings);
                        }

                        // An empty or missing list leaves allColumn at its earlier value rather
                        // than an empty array.
                        if (response.body().getData().getAllColumnList() != null && response.body().getData().getAllColumnList().size() > 0) {
                            String[] strings = new String[response.body().getData().getAllColumnList().size()];
                            for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                strings[i] = response.body().getData().getAllColumnList().get(i).getId();
                            }
                            allColumn = gson.toJson(strings);
                        }

                        // Rebuilt on each successful response, so it is an empty list rather than
                        // null when the server sends no privileges.
                        privilegeList = new ArrayList<>();
                        if (response.body().getData().getPrivilegeList() != null && response.body().getData().getPrivilegeList().size() > 0) {
                            for (LoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : response.body().getData().getPrivilegeList()) {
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
            public void onFailure(Call<LoginByMobileInfo> call, Throwable t) {
                errorDo(t);
            }
        });
    }

    private void cloumnList() {
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).loginBycas(UUID.randomUUID().toString()).enqueue(new Callback<LoginByCasInfo>() {
            @Override
            public void onResponse(Call<LoginByCasInfo> call, Response<LoginByCasInfo> response) {
                // The lists are reset before the status checks. A non-200 reply or a false status
                // still reaches saveData, which then stores empty lists and enters the module.
                columnIdList = new ArrayList<>();
                columnNameList = new ArrayList<>();
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        // Set when any column id equals the big-column id; the user's own columns
                        // are then replaced by the full column list.
                        boolean isHandle = false;

                        for (LoginByCasInfo.DataBean.ColumnListBean columnListBean : response.body().getData().getColumnList()) {
                            if (columnListBean.getId().equals(response.body().getData().getBigColumnId())) {
                                isHandle = true;
                            }

                            columnIdList.add(columnListBean.getId());
                            columnNameList.add(columnListBean.getName());
                        }

                        // For example, columns x and y with big-column id y are replaced by every
                        // entry of getAllColumnList.
                        if (isHandle) {
                            columnIdList.clear();
                            columnNameList.clear();

                            for (LoginByCasInfo.DataBean.AllColumnListBean allColumnListBean : response.body().getData().getAllColumnList()) {
                                columnIdList.add(allColumnListBean.getId());
                                columnNameList.add(allColumnListBean.getName());
                            }
                        }
                    }
                }

                saveData();
            }

            @Override
            public void onFailure(Call<LoginByCasInfo> call, Throwable t) {
                errorDo(t);
            }
        });
    }

    /**
     * Publishes the gathered state and stamps the cache time last, which lets gotoTG skip the
     * chain for the next five minutes.
     */
    private void saveData() {
        progressDialog.dismiss();

        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        PublicData.getInstance().setCacheTime("release", System.currentTimeMillis());

        enter();
    }

    /**
     * A mainGuid extra opens the display activity for that manuscript; without it the create
     * activity opens.
     */
    private void enter() {
        if (intent == null) {
            context.startActivity(new Intent(context, TGMainActivity.class));
        } else {
            String mainGuid = intent.getStringExtra("mainGuid");
            if (mainGuid != null) {
                intent.setClass(context, TGNew2DisplayActivity.class);
            } else {
                intent.setClass(context, TGCreateActivity.class);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Also assigns the field, so the dismiss calls in the callbacks act on this dialog.
     */
    private LoadDialog getProgressDialog(Context context) {
        progressDialog = new LoadDialog(context);

        return progressDialog;
    }

    /**
     * A timeout and a refused connection both get the same network message; any other error shows
     * its own message, which may be null.
     */
    private void errorDo(Throwable throwable) {
        progressDialog.dismiss();
        if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else if (throwable instanceof ConnectException) {
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showToast(context, throwable.getMessage());
        }
    }
}

/*
 * Prepares and opens the Weibo module. gotoWb first checks a five-minute cache tied to the user id
 * and token; when the cache is stale it runs three chained asynchronous Retrofit requests and then
 * opens an activity. The chain runs getParameter (backend address and tenant, read from the entry
 * URL), then privilege (column and privilege ids), then cloumnList (column ids and names), then
 * saveData, which copies everything into the PublicData singleton and calls enter. Each step
 * starts the next one only from its response callback. The context, intent, dialog and collected
 * lists stay in fields of this one instance while the callbacks run.
 */
package com.alnelix.weiblo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.LoginByCasInfo;
import com.alnelix.common.entity.info.LoginByMobileInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.LoadDialog;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeiboManager {
    private Intent intent;
    private Context context;
    private LoadDialog progressDialog;
    /**
     * Weakly held, so the instance can be garbage-collected once no caller or pending callback
     * refers to it. getInstance then builds a new one, and values set earlier, such as the
     * recent-manuscript list, are lost.
     */
    static WeakReference<WeiboManager> manager;
    /**
     * JSON array of column ids from the privilege step, for example ["a","b"]. It stays "" until a
     * response fills it, and it keeps its old value on a later run whose response has no column
     * list.
     */
    private String column = "";
    private String allColumn = "";
    /**
     * Set before gotoWb through setCopyManuscriptList. It is copied into PublicData only on a
     * refresh and only when not null.
     */
    private ArrayList<String> arrayList;
    private ArrayList<String> privilegeList;
    /**
     * Parallel lists: the id at index i belongs to the name at index i in columnNameList.
     */
    private ArrayList<String> columnIdList;
    private ArrayList<String> columnNameList;

    private WeiboManager() {

    }

    public static WeiboManager getInstance() {
        // A reference that was never set and a reference that was cleared are handled alike, so
        // both lead to a new instance.
        WeiboManager instance = manager == null ? null : manager.get();
        if (instance == null)
            manager = new WeakReference<WeiboManager>(instance = new WeiboManager());
        return instance;
    }

    /**
     * 近期稿件获取
     * @param arrayList
     */
    public void setCopyManuscriptList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Stores the context and intent for enter(), which runs either at once on a cache hit or after
     * the request chain finishes. A null intent opens the main list, while a non-null one opens
     * the editor with the intent's extras.
     */
    public void gotoWb(@NonNull Context context, @NonNull String id, @NonNull String token, @NonNull String name, @NonNull String tenantId, @NonNull String url,Intent intent) {
        this.context = context;
        this.intent = intent;
        // With an empty URL nothing is stored and no activity opens.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // 5*60*1000 = 300000 ms. If the last successful refresh was for this id and token and less
        // than five minutes ago, the cached data is reused and the network chain is skipped.
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("weibo") > 5*60*1000
                || !id.equals(PublicData.getInstance().getId()) || !token.equals(PublicData.getInstance().getToken())) {
            //清除数据
            GJDataSaveUtil.clear();
            //信息写入
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // When the list is null, nothing is written here, and PublicData keeps whatever it
            // held for that key.
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }
            // The dialog is shown before the first request. Each path that ends the chain,
            // including saveData, must dismiss it.
            progressDialog = getProgressDialog(context);
            progressDialog.show();
            // Only this call starts a refresh. Later steps are started from the callbacks, so the
            // methods must run in this order.
            getParameter();
        } else {
            //跳转
            enter();
        }

    }

    /**
     * Step 1: reads the backend base URL and tenant from the entry URL. Only the first data entry
     * is used; a response without one ends the chain with a message.
     */
    private void getParameter() {
        // Uses the entry URL, because the backend base URL is not known until this response
        // arrives.
        WBHttpPostInteface httpPostInteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl());
        Call<ParameterInfo> parameterCall = httpPostInteface.getParameter("PUB_CMEDIT_WEIBO_SERVER");
        parameterCall.enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        // An empty data list counts as a missing backend address, just like a
                        // non-200 reply.
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context, "未获取到后端地址");
                            return;
                        }
                        // The base URL and tenant from this entry replace the values used by every
                        // later request. The tenant id passed to gotoWb is overwritten here.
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
            public void onFailure(Call<ParameterInfo> call, Throwable throwable) {
                errorDo(throwable);
            }
        });
    }

    private void privilege() {
        // Built against the base URL stored in the previous step, not the entry URL.
        WBHttpPostInteface httpPostInteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        // A new random UUID is sent as the key on each call.
        Call<LoginByMobileInfo> loginByMobileInfoCall = httpPostInteface.loginByMobile(UUID.randomUUID().toString());
        loginByMobileInfoCall.enqueue(new Callback<LoginByMobileInfo>() {
            @Override
            public void onResponse(Call<LoginByMobileInfo> call, Response<LoginByMobileInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        Gson gson = new Gson();
                        if (response.body().getData().getColumnList() != null && response.body().getData().getColumnList().size() >= 0) {
                            // Ids are copied in list order into an array and serialized by Gson.
                            // For example, columns with ids 3 and 7 give "[\"3\",\"7\"]".
                            String[] a = new String[response.body().getData().getColumnList().size()];
                            for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                a[i] = response.body().getData().getColumnList().get(i).getId();
                            }
                            column = gson.toJson(a);
                        }
                        // Needs at least one entry, so an empty all-column list leaves allColumn
                        // unchanged.
                        if (response.body().getData().getAllColumnList() != null && response.body().getData().getAllColumnList().size() > 0) {
                            String[] a = new String[response.body().getData().getAllColumnList().size()];
                            for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                a[i] = response.body().getData().getAllColumnList().get(i).getId();
                            }
                            allColumn = gson.toJson(a);
                        }
                        //获取所有的权限
                        privilegeList = new ArrayList<>();
                        // A new privilege list is created on every successful response, so a
                        // response without privileges stores an empty list, not null.
                        if (response.body().getData().getPrivilegeList() != null && response.body().getData().getPrivilegeList().size() > 0) {
                            for (LoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : response.body().getData().getPrivilegeList()) {
                                privilegeList.add(privilegeListBean.getId());
                            }
                        }
                        // The next step runs only after a response with a true status.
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
            public void onFailure(Call<LoginByMobileInfo> call, Throwable throwable) {
                errorDo(throwable);
            }
        });
    }

    /**
     * Step 3 collects the column ids and names that saveData stores.
     */
    private void cloumnList() {
        WBHttpPostInteface httpPostInteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        Call<LoginByCasInfo> loginByCasInfoCall = httpPostInteface.loginBycas(UUID.randomUUID().toString());
        loginByCasInfoCall.enqueue(new Callback<LoginByCasInfo>() {
            @Override
            public void onResponse(Call<LoginByCasInfo> call, Response<LoginByCasInfo> response) {
                // New lists on every response, so saveData always receives non-null lists, empty
                // when the reply was not usable.
                columnIdList = new ArrayList<>();
                columnNameList = new ArrayList<>();
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus() && response.body().getData().getColumnList() != null) {
                        boolean isTrue = false;
                        for (LoginByCasInfo.DataBean.ColumnListBean columnListBean : response.body().getData().getColumnList()) {
                            // Checks whether any of the user's columns is the big column.
                            if (columnListBean.getId().equals(response.body().getData().getBigColumnId())) {
                                isTrue = true;
                            }
                            columnIdList.add(columnListBean.getId());
                            columnNameList.add(columnListBean.getName());
                        }
                        // When it is, the user's own columns are replaced by every column. For
                        // example, columns [A,B] with big column B and all columns [A,B,C] give
                        // ids A,B,C.
                        if (isTrue && response.body().getData().getAllColumnList() != null) {
                            columnIdList.clear();
                            columnNameList.clear();
                            for (LoginByCasInfo.DataBean.AllColumnListBean columnListBean : response.body().getData().getAllColumnList()) {
                                columnIdList.add(columnListBean.getId());
                                columnNameList.add(columnListBean.getName());
                            }
                        }
                    }
                }
                // Unlike the earlier steps, this step reaches saveData even after a non-200 or
                // false-status reply. Only a transport failure stops it.
                saveData();
            }

            @Override
            public void onFailure(Call<LoginByCasInfo> call, Throwable throwable) {
                errorDo(throwable);
            }
        });
    }

    /**
     * Dismisses the dialog and publishes all collected values to PublicData before leaving the
     * module.
     */
    private void saveData() {
        progressDialog.dismiss();
        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        // The cache time is written only here, so a chain that stops early leaves the old time in
        // place and the next gotoWb refreshes again.
        PublicData.getInstance().setCacheTime("weibo",System.currentTimeMillis());
        //跳转
        enter();
    }

    /**
     * Reuses the caller's intent, with its extras, and only changes its target class to the
     * editor.
     */
    private void enter() {
        if (intent == null) {
            context.startActivity(new Intent(context, WeiboMainActivity.class));
        } else {
            intent.setClass(context,WeiboEditorActivity.class);
            context.startActivity(intent);
        }
    }

    private LoadDialog getProgressDialog(Context context) {
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * Timeouts and refused connections show the same network message. Any other throwable shows
     * its own message.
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

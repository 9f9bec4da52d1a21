/*
 * Entry point that opens the CMS screens after it loads session data for a user, or reuses data
 * saved less than five minutes ago for the same id and token. A fresh load runs three chained
 * asynchronous requests. getParameter looks up the backend base URL and tenant. privilege collects
 * column and privilege ids. cloumnList builds the column id and name lists. saveData then writes
 * everything to PublicData, stamps the cache time and calls enter to start an activity. The
 * context, intent and progressDialog fields are shared by every callback, and each failing stage
 * dismisses the dialog and shows a toast instead of going on.
 */
package com.alnelix.web;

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
import com.alnelix.view.LoadDialog;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * cms入口类
 */
public class CMSManager {

    /**
     * Held only weakly, so the instance can be collected when no caller keeps it. A new instance
     * starts with null cachedId, which makes the next gotoCms load everything again.
     */
    static WeakReference<CMSManager> manager;
    private Context context;
    /**
     * Gson JSON array of column ids, such as ["a","b"]. It is set only when the server returns a
     * list, so otherwise it keeps the value from an earlier load in this instance.
     */
    private String column = "";
    private String allColumn = "";
    /**
     * Parallel to cloumnNameList: the id and the name at the same index describe one column.
     */
    private ArrayList<String> cloumnIdList;
    private ArrayList<String> cloumnNameList;
    private LoadDialog progressDialog;
    private Intent intent;
    /**
     * Copy-manuscript guids from setCopyManuscriptList. They reach PublicData only on the loading
     * path of gotoCms.
     */
    private ArrayList<String> arrayList;
    private ArrayList<String> privilegeList;
    /**
     * Id and token of the last load. gotoCms compares them with its arguments to decide whether
     * the cached data still belongs to this user.
     */
    private String cachedId;
    private String cachedToken;

    private CMSManager() {

    }

    /**
     * Returns the live instance if the weak reference still holds one. Otherwise it creates a new
     * instance and wraps it.
     */
    public static CMSManager getInstance() {
        CMSManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new CMSManager());
        }
        return instance;
    }

    /**
     * 此方法在调用gotoCms方法之前使用
     * 此方法传入稿件guid集合
     * 则进入后取含有稿件Guid的抄送列表
     *
     * @param arrayList 稿件guid集合
     */
    public void setCopyManuscriptList(ArrayList<String> arrayList) {
        // Must be set before gotoCms. If gotoCms uses cached data, this list is not copied to
        // PublicData on that call.
        this.arrayList = arrayList;
    }

    /**
     * @param context  上下文
     * @param id       用户登录id
     * @param token    用户token
     * @param name     用户名
     * @param tenantId 用户租户id
     * @param url      服务器地址信息
     * @param data     新建稿件跳转时任务guid  新建新稿件不用传入
     */
    public void gotoCms(@NonNull Context context, @NonNull String id,
                        @NonNull String token, @NonNull String name, @NonNull String tenantId,
                        @NonNull String url,
                        Intent data) {
        // Context and intent are kept in fields because the network callbacks and enter use them
        // later.
        this.context = context;
        intent = data;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // 缓存超过5分钟则重新获取
        if (System.currentTimeMillis() - PublicData.getInstance().
                getCacheTime("web") > 300000L
                || !id.equals(cachedId) || !token.equals(cachedToken)) {
            // A load also runs when id or token differs from the last call. The cache time is
            // reset to 0 so that a chain that fails before saveData is retried on the next call
            // instead of reusing old data.
            cachedId = id;
            cachedToken = token;
            PublicData.getInstance().setCacheTime("web", 0L);
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // A null list leaves whatever list PublicData already holds.
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }
            // Shown until some stage dismisses it: a failure branch, errorDo or saveData.
            progressDialog = getProgressDialog(context);
            progressDialog.show();
            // Starts the chain. The activity is launched only from saveData once the last stage
            // responds.
            getParameter();
        } else {
            // Cached path: no requests are made, and the activity opens at once with the data
            // already in PublicData.
            enter();
        }
    }


    /**
     * 获取参数表 cms后端入口地址,城市id
     */
    private void getParameter() {
        // Queries the URL given to gotoCms for the parameter PUB_CMEDIT_CMS_SERVER. Its value
        // becomes the base URL for the later stages.
        NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                new HeaderInterceptor(),
                PublicData.getInstance().getUrl())
                .getParameter("PUB_CMEDIT_CMS_SERVER")
                .enqueue(new Callback<ParameterInfo>() {
                    @Override
                    public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                        // A non-200 code or an empty body ends the chain with a toast.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                    progressDialog.dismiss();
                                    ToastUtil.showToast(context, "未获取到后端地址");
                                    return;
                                }
                                // Only the first data entry is used.
                                PublicData.getInstance().
                                        setBaseUrl(response.body().getData().
                                                get(0).getParameterValue());
                                // Replaces the tenant id passed to gotoCms with the one the server
                                // returns.
                                PublicData.getInstance().
                                        setTenantId(response.body().getData().
                                                get(0).getTenantId());
                                // The next stage starts only after the base URL is stored.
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

    /**
     * 获取特权人员
     */
    private void privilege() {
        // Sent to the base URL from getParameter with a fresh random UUID as key on each call.
        NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                new HeaderInterceptor(),
                PublicData.getInstance().getBaseUrl())
                .loginByMobile(UUID.randomUUID().toString())
                .enqueue(new Callback<LoginByMobileInfo>() {
                    @Override
                    public void onResponse(Call<LoginByMobileInfo> call, Response<LoginByMobileInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                Gson gson = new Gson();
                                // The size check is true for any non-null list, so an empty list
                                // still produces "[]". For ids c1 and c2 the result is
                                // ["c1","c2"].
                                if (response.body().getData().getColumnList() != null
                                        && response.body().getData().getColumnList().size() >= 0) {
                                    String[] ids = new String[response.body().getData().getColumnList().size()];
                                    for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                        ids[i] = response.body().getData().getColumnList().get(i).getId();
                                    }
                                    column = gson.toJson(ids);
                                }
                                // Unlike the check above, this one needs at least one entry. An
                                // empty list leaves allColumn unchanged.
                                if (response.body().getData().getAllColumnList() != null
                                        && response.body().getData().getAllColumnList().size() > 0) {
                                    String[] ids = new String[response.body().getData().getAllColumnList().size()];
                                    for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                        ids[i] = response.body().getData().getAllColumnList().get(i).getId();
                                    }
                                    allColumn = gson.toJson(ids);
                                }
                                // Recreated on each load, so it ends up empty when the server
                                // sends no privileges.
                                privilegeList = new ArrayList<>();
                                if (response.body().getData().getPrivilegeList() != null
                                        && response.body().getData().getPrivilegeList().size() > 0) {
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

    /**
     * 获取登录用户信息
     */
    private void cloumnList() {
        NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                new HeaderInterceptor(),
                PublicData.getInstance().getBaseUrl())
                .loginBycas(UUID.randomUUID().toString())
                .enqueue(new Callback<LoginByCasInfo>() {
                    @Override
                    public void onResponse(
                            Call<LoginByCasInfo> call, Response<LoginByCasInfo> response) {
                        // Both lists are reset before the response is checked. A non-200 code, a
                        // null body or a false status therefore stores empty lists.
                        cloumnIdList = new ArrayList<>();
                        cloumnNameList = new ArrayList<>();
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus() && response.body().getData().getColumnList() != null) {
                                boolean isBig = false;
                                for (LoginByCasInfo.DataBean.ColumnListBean listBean :
                                        response.body().getData().getColumnList()) {
                                    // Marks the user as holding the big column when any own column
                                    // id matches getBigColumnId.
                                    if (listBean.getId().equals(response.body().getData()
                                            .getBigColumnId())) {
                                        isBig = true;
                                    }
                                    cloumnIdList.add(listBean.getId());
                                    cloumnNameList.add(listBean.getName());
                                }
                                // In that case the lists are replaced by every column. With own
                                // columns [c1, c2], big column c2 and all columns [c1, c2, c3],
                                // the lists hold all three. If the all-column list is null, the
                                // user's own columns are kept.
                                if (isBig && response.body().getData().getAllColumnList() != null) {
                                    cloumnIdList.clear();
                                    cloumnNameList.clear();
                                    for (LoginByCasInfo.DataBean.AllColumnListBean listBean :
                                            response.body().getData().getAllColumnList()) {
                                        cloumnIdList.add(listBean.getId());
                                        cloumnNameList.add(listBean.getName());
                                    }
                                }
                            }
                        }
                        // Unlike the earlier stages, any response, successful or not, moves on to
                        // saveData and opens the CMS. Only a transport failure stops here.
                        saveData();
                    }

                    @Override
                    public void onFailure(Call<LoginByCasInfo> call, Throwable t) {
                        errorDo(t);
                    }
                });
    }

    /**
     * 保存当前数据 存在设置中
     */
    private void saveData() {
        // Runs only at the end of a fresh load, so the dialog made in gotoCms exists here.
        progressDialog.dismiss();
        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(cloumnIdList);
        PublicData.getInstance().setCloumnNameList(cloumnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        // Stamping the current time lets calls within the next 300000 ms with the same id and
        // token skip the network.
        PublicData.getInstance().setCacheTime("web",
                System.currentTimeMillis());
        enter();
    }

    /**
     * 进入cms
     */
    private void enter() {
        // No intent opens the main screen. An intent carrying a "mainGuid" extra opens the display
        // screen, and any other intent opens the create screen. The caller's intent is reused, so
        // its extras reach the started activity.
        if (intent == null) {
            context.startActivity(new Intent(context, CMSMainActivity.class));
        } else {
            if (intent.getStringExtra("mainGuid") != null) {
                intent.setClass(context, CMSNew2DisplayActivity.class);
            } else {
                intent.setClass(context, CMSCreateActivity.class);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 获取dialog 样式
     *
     * @param context 上下文
     * @return dialog
     */
    private LoadDialog getProgressDialog(Context context) {
        // Also stored in the field, so the callbacks and errorDo dismiss this same dialog.
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * 网络请求失败提示
     */
    private void errorDo(Throwable tr) {
        // A timeout and a refused connection get the same network message. Any other error shows
        // the throwable's own message.
        progressDialog.dismiss();
        if (tr instanceof SocketTimeoutException) {
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else if (tr instanceof ConnectException) {
            ToastUtil.showToast(context, "网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showToast(context, tr.getMessage());
        }
    }
}

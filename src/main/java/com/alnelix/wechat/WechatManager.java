/*
 * Runs the login sequence that opens the self-media module. gotoWX writes the user's id, token,
 * name, tenant and URL into PublicData, then starts three asynchronous requests in a fixed chain,
 * each launched from the previous success callback. getParameter resolves the backend base URL,
 * privilege gathers column ids and privilege ids, and cloumnList gathers the column ids and names
 * shown to the user. saveData publishes the gathered fields to PublicData, records the cache time
 * and calls enter, which starts either the main or the display activity. A loading dialog covers
 * the chain and is dismissed by each failure branch and by saveData.
 */
package com.alnelix.wechat;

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
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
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
 * 自媒体模块操作管理类
 */
public class WechatManager {
    /**
     * 全量登录后 给该列表赋值
     */
    private ArrayList<String> columnIdList;
    /**
     * 全量登录后 给该列表赋值
     */
    private ArrayList<String> columnNameList;
    /**
     * 全量登录后 给该列表赋值
     */
    private ArrayList<String> privilegeList;
    /**
     * 调用mobile,转成json格式的字符串保存
     */
    private String column = "";
    /**
     * 调用mobile,转成json格式的字符串保存
     */
    private String allColumn = "";

    /**
     * Created in gotoWX only when a refresh is needed; the cached path enters without showing it.
     */
    private LoadDialog progressDialog;

    /**
     * Taken from each gotoWX call; callbacks use it for toasts and enter uses it to start
     * activities.
     */
    private Context context;

    /**
     * Manuscript id list set by setCopyManuscriptList, copied into PublicData only on the refresh
     * path of gotoWX.
     */
    private ArrayList<String> arrayList;

    /**
     * Optional caller intent; enter starts the main activity when it is null and otherwise
     * retargets and starts this intent.
     */
    private Intent intent;
    /**
     * Static so they remain after the weakly held instance is collected; gotoWX refreshes when the
     * incoming id or token differs from these.
     */
    private static String cachedId;
    private static String cachedToken;


    /**
     * Weak reference, so once nothing else holds the manager it can be collected and getInstance
     * builds a fresh one with reset instance fields.
     */
    static WeakReference<WechatManager> manager;

    private WechatManager() {
    }


    /**
     * Reuses the referenced instance if it is still alive; otherwise creates one and stores a new
     * weak reference to it.
     */
    public static WechatManager getInstance() {
        WechatManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new WechatManager());
        }
        return instance;
    }

    /***
     * 复制模块的稿件ID列表数据
     * @param array 稿件ID列表数据
     */
    public void setCopyManuscriptList(ArrayList<String> array){
        arrayList = array;
    }


    /**
     * 进入自媒体模块
     *
     * @param id       用户id
     * @param token    用户token
     * @param name     用户name
     * @param tenantId 用户租户id
     * @param url      后台接口地址
     */
    public void gotoWX(@NonNull Context context, @NonNull String id,
                       @NonNull String token, @NonNull String name,
                       @NonNull String tenantId, @NonNull String url, Intent intent) {
        // Saved before the URL check because enter and all callbacks read the fields, not the
        // parameters.
        this.context = context;
        this.intent = intent;

        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }

        // Refresh rule: more than 300000 ms since saveData last stamped the cache time, or a new
        // id or token. Example: stamp at 2000000 ms, same user at 2250000 gives 250000 ms and
        // enters directly; at 2400000 it gives 400000 ms and refreshes.
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("wechat")
                > 300000L || !id.equals(cachedId) || !token.equals(cachedToken)) {
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // Recorded before any request, so these hold the new user even if a later step fails;
            // the cache time is only stamped in saveData after the whole chain succeeds.
            cachedId = id;
            cachedToken = token;
            if(arrayList!=null){
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }

            progressDialog = getProgressDialog(context);
            progressDialog.show();
            // Starts the chain; its reply supplies the base URL that privilege and cloumnList
            // depend on, so it has to come first.
            getParameter();
        } else {
            // Within five minutes for the same user, the stored column and privilege data are reused
            // with no request and no dialog.
            enter();
        }
    }

    /**
     * 获取 后台接口
     */
    private void getParameter() {
        // Uses the entry URL saved in gotoWX and requests the parameter keyed
        // PUB_CMEDIT_WECHAT_SERVER.
        Call<ParameterInfo> call = NetClient.getInstance()
                .initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                .getParameter("PUB_CMEDIT_WECHAT_SERVER");
        call.enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, @NonNull Response<ParameterInfo> response) {

                // Proceeds only on HTTP 200 with a body and a true status; a false status shows
                // the server message, other replies show a fixed toast.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context, "未获取到后端地址");
                            return;
                        }
                        // Takes only the first element: its value is the base URL for the
                        // following requests and its tenant id replaces the one given to gotoWX.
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
                // Network errors are handed to errorDo, which closes the dialog and stops the
                // chain.
                errorDo(throwable);
            }
        });
    }


    /**
     * 验证登录
     * 获取权限 集合
     * 获取所有栏目id
     */
    private void privilege() {
        // Built on the base URL from getParameter, passing a newly generated random UUID every
        // call.
        Call<LoginByMobileInfo> call = NetClient.getInstance()
                .initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .loginByMobile(UUID.randomUUID().toString());
        call.enqueue(new Callback<LoginByMobileInfo>() {
            @Override
            public void onResponse(Call<LoginByMobileInfo> call, @NonNull Response<LoginByMobileInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        Gson gson = new Gson();

                        // The id list is copied into a String[] and serialized with Gson, so ids x
                        // and y become ["x","y"]; a present but empty list gives [], while a null
                        // list leaves column unchanged.
                        if (response.body().getData().getColumnList() != null &&
                                response.body().getData().getColumnList().size() >= 0) {
                            String[] columns = new String[response.body().getData().getColumnList().size()];
                            for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                columns[i] = response.body().getData().getColumnList().get(i).getId();
                            }
                            column = gson.toJson(columns);
                        }
                        // Unlike column, allColumn is rebuilt only for a non-empty list and
                        // otherwise keeps its previous value.
                        if (response.body().getData().getAllColumnList() != null &&
                                response.body().getData().getAllColumnList().size() > 0) {
                            String[] allColumnList = new String[response.body()
                                    .getData().getAllColumnList().size()];

                            for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                allColumnList[i] = response.body().getData().getAllColumnList().get(i).getId();
                            }
                            allColumn = gson.toJson(allColumnList);
                        }
                        // Always replaced by a new list first, so a reply without privileges
                        // yields an empty list.
                        privilegeList = new ArrayList<>();
                        if (response.body().getData().getPrivilegeList() != null
                                && response.body().getData().getPrivilegeList().size() > 0) {

                            for (LoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : response.body().getData().getPrivilegeList()) {
                                privilegeList.add(privilegeListBean.getId());
                            }
                        }

                        // Called only after column, allColumn and privilegeList are set, since
                        // saveData at the end of cloumnList reads them.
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
     * @description: 栏目列表
     */
    private void cloumnList() {
        Call<LoginByCasInfo> call = NetClient.getInstance()
                .initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(),
                        PublicData.getInstance().getBaseUrl())
                .loginBycas(UUID.randomUUID().toString());

        call.enqueue(new Callback<LoginByCasInfo>() {
            @Override
            public void onResponse(Call<LoginByCasInfo> call, @NonNull Response<LoginByCasInfo> response) {
                // Turns true when any column id matches getBigColumnId, and then both lists are
                // refilled from getAllColumnList. Example: ids [p, q] with big column id q yields
                // every id and name of the full list instead of just p and q.
                boolean isTouGao = false;
                // The lists are rebuilt before any check; a non-200 reply or a false status
                // stops before saveData.
                columnIdList= new ArrayList<>();
                columnNameList = new ArrayList<>();
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        for (LoginByCasInfo.DataBean.ColumnListBean columnListBean : response.body().getData().getColumnList()) {
                            if (columnListBean.getId().equals(response.body().getData().getBigColumnId())) {
                                isTouGao = true;
                            }
                            columnIdList.add(columnListBean.getId());
                            columnNameList.add(columnListBean.getName());
                        }
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToast(context, response.body().getMsg());
                        return;
                    }
                    if (isTouGao) {
                        columnIdList.clear();
                        columnNameList.clear();
                        for (LoginByCasInfo.DataBean.AllColumnListBean columnListBean : response.body().getData().getAllColumnList()) {
                            columnIdList.add(columnListBean.getId());
                            columnNameList.add(columnListBean.getName());
                        }
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.showToast(context, "获取栏目列表失败");
                    return;
                }
                // Only reached after a 200 reply with a true status.
                saveData();
            }

            @Override
            public void onFailure(Call<LoginByCasInfo> call, Throwable throwable) {
                errorDo(throwable);
            }
        });
    }

    private void saveData() {
        // Closes the dialog, then publishes the gathered fields to PublicData, where the cached
        // path of gotoWX picks them up later.
        progressDialog.dismiss();

        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        // The only place the cache time is set, after all three requests succeeded; gotoWX
        // compares the current time against it.
        PublicData.getInstance().setCacheTime("wechat",
                System.currentTimeMillis());
        enter();
    }


    /**
     * 进入自媒体模块
     */
    private void enter() {
        // A null intent opens WXMainActivity; a caller intent is pointed at WXNewDisplayActivity
        // and started with its existing extras.
        if (intent == null) {
            context.startActivity(new Intent(context, WXMainActivity.class));
        } else {
            intent.setClass(context, WXNewDisplayActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * 创建加载进度条
     *
     * @param context 环境变量
     * @return 返回进度条
     */
    private LoadDialog getProgressDialog(Context context) {
        // Assigns the field as well, so the returned dialog is the one later dismissed through
        // progressDialog.
        this.progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * Common failure path for the three requests: dismisses the dialog, shows a network message
     * for timeouts and connection failures, and otherwise shows the throwable's message.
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

/*
 * Opens the Weibo module once the shared PublicData session is ready. gotoWb either enters at once
 * from a cached session or runs three asynchronous requests in a chain. getParameter finds the
 * backend base URL, privilege logs in and collects column and privilege ids, and cloumnList builds
 * the visible column ids and names. saveData then stores everything with a cache time and calls
 * enter. Each step starts the next one only from its own callback. Failures in the first two
 * steps, and any transport failure, dismiss the load dialog and show a toast, ending the chain. A
 * non-success reply in the third step still goes on with empty column lists.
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
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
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

public class WbManager {
    private Context context;
    private LoadDialog progressDialog;
    private String column = "";// 栏目id集合
    private String allColumn = "";// 所有栏目id集合
    /**
     * Filled by cloumnList so that index i of this list and index i of columnNameList describe the
     * same column.
     */
    private ArrayList<String> columnIdList;
    private ArrayList<String> columnNameList;
    /**
     * Privilege ids from the login reply, rebuilt on each reload.
     */
    private ArrayList<String> privilegeList;
    private ArrayList<String> arrayList;
    /**
     * Intent handed to gotoWb. When it is non-null, enter reuses it to open WeiboEditorActivity,
     * so its extras reach the editor.
     */
    private Intent intent;
    /**
     * Weakly held, so the instance and the context it stores can be collected once no caller keeps
     * it.
     */
    static WeakReference<WbManager> manager;

    private WbManager() {
        super();
    }

    /**
     * Returns the live instance when the weak reference still holds one; otherwise it creates a
     * new one, losing earlier field values such as the copy list.
     */
    public static WbManager getInstance() {
        WbManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new WbManager());
        }
        return instance;
    }
    /**
     * Takes effect only if called before gotoWb, which copies it into PublicData only on the
     * reload path.
     */
    public void setCopyManuscriptList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * 进入微博编辑页面
     *
     * @param context  上下文
     * @param id       用户id
     * @param token    用户token
     * @param name     用户名
     * @param tenantId 租户id
     * @param url      数据接口地址
     * @param intent   转发过来传入的intent
     */
    public void gotoWb(@NonNull Context context, @NonNull String id, @NonNull String token, @NonNull String name, @NonNull String tenantId, @NonNull String url, Intent intent) {
        // Context and intent are stored before validation, so enter and the callbacks later use
        // the values from the latest call.
        this.context = context;
        this.intent = intent;
        // An empty url shows a toast and returns before PublicData is touched.
        if(TextUtils.isEmpty(url)){
            ToastUtil.showToast(context,"url为空无法进入");
            return;
        }
        // Makes the stored url always end in a slash; for example, api/v1 becomes api/v1/.
        if(!url.endsWith("/")){
            url+="/";
        }
        // 5 * 60 * 1000 = 300000 ms. Within five minutes of the last successful load for this id
        // and token the network chain is skipped. The name, tenantId and url passed now are then
        // not stored, and the earlier PublicData values stay in use.
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("weibo") > 5 * 60 * 1000
                || !id.equals(PublicData.getInstance().getId()) || !token.equals(PublicData.getInstance().getToken())) {
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // A null copy list leaves the list already stored in PublicData in place.
            if(arrayList!=null){
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }
            // The dialog is created and shown only on this path. getParameter, privilege, saveData
            // and errorDo all dismiss this same field, so it must exist before the chain starts.
            progressDialog = getProgressDialog(context);
            progressDialog.show();
            getParameter();
        } else {
            enter();
        }
    }

    /**
     * 获取微博的接口地址
     */
    private void getParameter() {
        // Asks the entry url for parameter PUB_CMEDIT_WEIBO_SERVER. The first element of the reply
        // supplies the base URL used by the later steps and a tenant id that overwrites the one
        // passed to gotoWb.
        NetClient.getInstance()
                .initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                .getParameter("PUB_CMEDIT_WEIBO_SERVER").enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        // A missing or empty parameter list stops the chain here with a toast.
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context,"未获取到后端地址");
                            return;
                        }
                        PublicData.getInstance().setBaseUrl(response.body().getData().get(0).getParameterValue());
                        PublicData.getInstance().setTenantId(response.body().getData().get(0).getTenantId());
                        privilege();
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToast(context,response.body().getMsg());
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtil.showToast(context,"未获取到后端地址");
                }
            }

            @Override
            public void onFailure(Call<ParameterInfo> call, Throwable t) {
                errorDo(t);
            }
        });
    }

    /**
     * 获取登录人角色权限和栏目
     */
    private void privilege() {
        // Runs against the base URL set by getParameter, sending a new random UUID string on every
        // call.
        NetClient.getInstance()
                .initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .loginByMobile(UUID.randomUUID().toString())
                .enqueue(new Callback<LoginByMobileInfo>() {
                    @Override
                    public void onResponse(Call<LoginByMobileInfo> call, Response<LoginByMobileInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                Gson gson = new Gson();
                                List<LoginByMobileInfo.DataBean.ColumnListBean> columnList = response.body().getData().getColumnList();
                                // When the list is non-null, column becomes a JSON array of its
                                // ids; for example, ids a and b give ["a","b"], and an empty list
                                // gives [].
                                if (columnList != null && response.body().getData().getColumnList().size() >= 0) {
                                    String[] ss = new String[response.body().getData().getColumnList().size()];
                                    for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                        ss[i] = response.body().getData().getColumnList().get(i).getId();
                                    }
                                    column = gson.toJson(ss);
                                }
                                List<LoginByMobileInfo.DataBean.AllColumnListBean> allColumnList = response.body().getData().getAllColumnList();
                                // Only a non-empty list changes allColumn. Otherwise it keeps its
                                // earlier value, which starts as an empty string.
                                if (allColumnList != null && response.body().getData().getAllColumnList().size() > 0) {
                                    String[] ss = new String[response.body().getData().getAllColumnList().size()];
                                    for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                        ss[i] = response.body().getData().getAllColumnList().get(i).getId();
                                    }
                                    allColumn = gson.toJson(ss);
                                }
                                // A new list is made on each reply, so a reply without privileges
                                // stores an empty list rather than null.
                                privilegeList = new ArrayList<>();
                                List<LoginByMobileInfo.DataBean.PrivilegeListBean> privilegeList1 = response.body().getData().getPrivilegeList();
                                if (privilegeList1 != null && privilegeList1.size() > 0) {
                                    for (LoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : privilegeList1) {
                                        privilegeList.add(privilegeListBean.getId());
                                    }
                                }
                                // Reached only after HTTP 200, a non-null body and a true status.
                                cloumnList();

                            } else {
                                progressDialog.dismiss();
                                ToastUtil.showToast(context,response.body().getMsg());
                            }
                        } else {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context,"验证用户信息失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginByMobileInfo> call, Throwable t) {
                        errorDo(t);
                    }
                });
    }

    /**
     * 获取栏目列表
     */
    private void cloumnList() {
        NetClient.getInstance()
                .initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .loginBycas(UUID.randomUUID().toString())
                .enqueue(new Callback<LoginByCasInfo>() {
                    @Override
                    public void onResponse(Call<LoginByCasInfo> call, Response<LoginByCasInfo> response) {
                        // Both lists start empty for every reply, so a failed status or a missing
                        // list still reaches saveData with empty column lists.
                        columnIdList = new ArrayList<>();
                        columnNameList = new ArrayList<>();
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus() && response.body().getData().getColumnList() != null) {
                                boolean b = false;
                                for (LoginByCasInfo.DataBean.ColumnListBean columnListBean : response.body().getData().getColumnList()) {
                                    // If any listed column id equals bigColumnId and allColumnList
                                    // is present, the full list replaces the user's own list. For
                                    // example, columns a and b with bigColumnId b store every
                                    // allColumnList entry instead.
                                    if (columnListBean.getId().equals(response.body().getData().getBigColumnId())) {
                                        b = true;
                                    }
                                    columnIdList.add(columnListBean.getId());
                                    columnNameList.add(columnListBean.getName());
                                }
                                if (b && response.body().getData().getAllColumnList() != null) {
                                    columnIdList.clear();
                                    columnNameList.clear();
                                    for (LoginByCasInfo.DataBean.AllColumnListBean allColumnListBean : response.body().getData().getAllColumnList()) {
                                        columnIdList.add(allColumnListBean.getId());
                                        columnNameList.add(allColumnListBean.getName());
                                    }
                                }

                            }
                        }
                        // Called for every HTTP reply, including non-200 ones, unlike the earlier
                        // steps.
                        saveData();
                    }

                    @Override
                    public void onFailure(Call<LoginByCasInfo> call, Throwable t) {
                        errorDo(t);
                    }
                });

    }

    /**
     * 保存数据进入
     */
    private void saveData() {
        progressDialog.dismiss();
        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        // Written last; gotoWb compares this time to decide whether a repeat call with the same id
        // and token can skip the chain.
        PublicData.getInstance().setCacheTime("weibo", System.currentTimeMillis());
        enter();
    }

    /**
     * 直接进入
     */
    private void enter() {
        // With no intent, the main Weibo screen opens. Otherwise the caller's intent is pointed at
        // WeiboEditorActivity and started with its existing extras.
        if (intent == null) {
            context.startActivity(new Intent(context, WBMainActivity.class));
        } else {
            intent.setClass(context, WeiboEditorActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Also assigns the field, so the returned dialog and progressDialog are the same object.
     */
    private LoadDialog getProgressDialog(Context context) {
        progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * 错误处理
     *
     * @param t 错误信息
     */
    private void errorDo(Throwable t) {
        // Timeouts and connection failures share one network message. Other errors show the
        // throwable's own message, which getMessage may return as null.
        progressDialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            ToastUtil.showToast(context,"网络中断，请检查您的网络状态");
        } else if (t instanceof ConnectException) {
            ToastUtil.showToast(context,"网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showToast(context,t.getMessage());
        }
    }
}

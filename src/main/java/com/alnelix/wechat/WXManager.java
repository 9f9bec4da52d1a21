/*
 * Drives entry into the wechat module. gotoWX stores the user's credentials in the shared
 * PublicData and then chains three asynchronous requests, each started from the previous one's
 * success callback. getParameter reads the backend base URL through the entry URL, privilege
 * fetches column ids and privileges from that base URL, and cloumnList fetches named columns.
 * saveData then copies everything into PublicData, stamps the cache time and calls enter to start
 * an activity. The instance fields carry the partial results between callbacks, and each failure
 * branch and saveData dismiss the progress dialog shown before the chain.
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
 * Held through a weak reference, so the instance and its non-static fields can be dropped between
 * uses once nothing else refers to it; only cachedId and cachedToken are static and outlive it.
 */
public class WXManager {
    /**
     * Column ids and names from the cloumnList reply, filled and cleared together so position i of
     * each list describes the same column.
     */
    private ArrayList<String> columnIdList;
    private ArrayList<String> columnNameList;
    /**
     * Privilege ids from the privilege reply, replaced by a new list on each successful reply.
     */
    private ArrayList<String> privilegeList;
    /**
     * JSON array strings of column ids built in privilege, starting as empty strings; each keeps
     * its previous value when the reply lacks the matching list.
     */
    private String column = "";
    private String allColumn = "";
    /**
     * Set on each gotoWX call and read by the callbacks for toasts and by enter to start the
     * activity.
     */
    private Context context;

    /**
     * Created and shown only on the refresh path of gotoWX; the cached path never touches it.
     */
    private LoadDialog progressDialog;
    /**
     * Manuscript id list from setCopyManuscriptList; pushed into PublicData only when gotoWX takes
     * the refresh path.
     */
    private ArrayList<String> arrayList;
    /**
     * Caller's intent from gotoWX; null selects the main activity in enter, otherwise this intent
     * is retargeted and started.
     */
    private Intent intent;
    /**
     * Static so the last refreshed user survives when the weakly held instance is recreated;
     * gotoWX compares the incoming id and token with these to decide whether to refresh.
     */
    private static String cachedId;
    private static String cachedToken;


    static WeakReference<WXManager> manager;


    private WXManager() {
    }

    /**
     * Returns the instance still held by the weak reference, or creates and registers a new one
     * when none exists or it was collected; a new instance starts with empty column strings and
     * null lists.
     */
    public static WXManager getInstance() {
        WXManager instance = manager == null ? null : manager.get();
        if (instance == null) {
            manager = new WeakReference<>(instance = new WXManager());
        }
        return instance;
    }


    public void setCopyManuscriptList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }


    /**
     * Entry point. Login data is refreshed at most once every five minutes for the same user through getParameter,
     * privilege, cloumnList, saveData and then enter. Any failed step dismisses the dialog and
     * shows a toast instead of entering.
     */
    public void gotoWX(@NonNull Context context,
                       @NonNull String id, @NonNull String token,
                       @NonNull String name, @NonNull String tenantId,
                       @NonNull String url, Intent intent) {
        // Stored first because enter and every callback read these fields rather than parameters.
        this.context = context;
        this.intent = intent;

        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url为空无法进入");
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }

        // The window is measured from the time saveData last stamped. Example: stamped at 1000000
        // ms, a same-user call at 1290000 is 290000 ms later and enters directly, while one at
        // 1310000 is 310000 ms later and refreshes.
        if (System.currentTimeMillis() - PublicData.getInstance().getCacheTime("wechat")
                > 300000L || !id.equals(cachedId) || !token.equals(cachedToken)) {
            GJDataSaveUtil.clear();
            PublicData.getInstance().setUrl(url);
            PublicData.getInstance().setId(id);
            PublicData.getInstance().setName(name);
            PublicData.getInstance().setTenantId(tenantId);
            PublicData.getInstance().setToken(token);
            // The pair is recorded before any request runs, so it is already updated even if a
            // later step fails; the cache time, by contrast, is stamped only in saveData.
            cachedId = id;
            cachedToken = token;
            if (arrayList != null) {
                PublicData.getInstance().setCopyManuscriptList(arrayList);
            }

            progressDialog = getProgressDialog(context);
            progressDialog.show();
            // Must run first: privilege and cloumnList read the base URL that its reply stores.
            getParameter();
        } else {
            // Inside the five-minute window for the same user, the stored columns and privileges are reused with no
            // request and no dialog.
            enter();
        }
    }


    private void getParameter() {

        // Builds the service on the entry URL stored in gotoWX and asks for the parameter keyed
        // PUB_CMEDIT_WECHAT_SERVER.
        Call<ParameterInfo> call = NetClient.getInstance()
                .initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                .getParameter("PUB_CMEDIT_WECHAT_SERVER");
        call.enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, @NonNull Response<ParameterInfo> response) {

                // Only an HTTP 200 with a body moves on; a false status shows the server's
                // message, and any other reply shows a fixed toast.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(context, "未获取到后端地址");
                            return;
                        }
                        // Only the first entry is used: its value becomes the base URL for the
                        // next two requests, and its tenant id overwrites the one passed to
                        // gotoWX.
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
                // Transport failures go to errorDo, which dismisses the dialog and ends the chain.
                errorDo(throwable);
            }
        });
    }


    private void privilege() {
        // Sent to the base URL from getParameter with a fresh random UUID as the argument on each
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

                        // column is rebuilt whenever the list is present, so an empty list gives
                        // [] and ids a and b give ["a","b"]; allColumn below is rebuilt only for a
                        // non-empty list.
                        if (response.body().getData().getColumnList() != null &&
                                response.body().getData().getColumnList().size() >= 0) {
                            String[] columns = new String[response.body().getData().getColumnList().size()];
                            for (int i = 0; i < response.body().getData().getColumnList().size(); i++) {
                                columns[i] = response.body().getData().getColumnList().get(i).getId();
                            }
                            column = gson.toJson(columns);
                        }
                        if (response.body().getData().getAllColumnList() != null &&
                                response.body().getData().getAllColumnList().size() > 0) {
                            String[] allColumnList = new String[response.body()
                                    .getData().getAllColumnList().size()];

                            for (int i = 0; i < response.body().getData().getAllColumnList().size(); i++) {
                                allColumnList[i] = response.body().getData().getAllColumnList().get(i).getId();
                            }
                            allColumn = gson.toJson(allColumnList);
                        }
                        // Created before the check, so a reply without privileges leaves it empty
                        // rather than keeping the previous reply's ids.
                        privilegeList = new ArrayList<>();
                        if (response.body().getData().getPrivilegeList() != null
                                && response.body().getData().getPrivilegeList().size() > 0) {

                            for (LoginByMobileInfo.DataBean.PrivilegeListBean privilegeListBean : response.body().getData().getPrivilegeList()) {
                                privilegeList.add(privilegeListBean.getId());
                            }
                        }

                        // Next step only after the fields above are filled, because cloumnList
                        // ends in saveData, which reads them.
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

    private void cloumnList() {
        Call<LoginByCasInfo> call = NetClient.getInstance()
                .initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(),
                        PublicData.getInstance().getBaseUrl())
                .loginBycas(UUID.randomUUID().toString());

        call.enqueue(new Callback<LoginByCasInfo>() {
            @Override
            public void onResponse(Call<LoginByCasInfo> call, @NonNull Response<LoginByCasInfo> response) {
                // Becomes true when any id in the column list equals getBigColumnId; the lists are
                // then rebuilt from getAllColumnList. Example: ids [a, b] with big column b yields
                // the ids and names of every entry in the full list.
                boolean isTouGao = false;
                // The lists are rebuilt before any check. A non-200 reply or a false status
                // dismisses the dialog and shows a toast without reaching saveData.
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
                    ToastUtil.showToast(context, "获取栏目失败");
                    return;
                }
                // Reached only after a 200 reply with a true status.
                saveData();
            }

            @Override
            public void onFailure(Call<LoginByCasInfo> call, Throwable throwable) {
                errorDo(throwable);
            }
        });
    }

    private void saveData() {
        // The dialog is dismissed first; the fields are then copied into PublicData, which the
        // cached path of gotoWX relies on afterwards.
        progressDialog.dismiss();

        PublicData.getInstance().setColumn(column);
        PublicData.getInstance().setAllColumn(allColumn);
        PublicData.getInstance().setCloumnIdList(columnIdList);
        PublicData.getInstance().setCloumnNameList(columnNameList);
        PublicData.getInstance().setPrivilegeList(privilegeList);
        // Stamped only here, once all three requests have succeeded; gotoWX measures its refresh
        // window from this value.
        PublicData.getInstance().setCacheTime("wechat",
                System.currentTimeMillis());
        enter();
    }

    private void enter() {
        // Without a caller intent the main activity starts; otherwise the caller's intent is
        // retargeted to WXNewDisplayActivity, keeping whatever extras it carries.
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
        // Also assigns the field, so the returned dialog and progressDialog are the same object.
        this.progressDialog = new LoadDialog(context);
        return progressDialog;
    }

    /**
     * Shared failure handler for all three requests: dismisses the dialog, then shows a network
     * message for timeouts and connection failures or the throwable's own message otherwise.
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

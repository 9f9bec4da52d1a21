/*
 * Opens one manuscript whose id arrives as an intent extra. It logs in again with the stored user
 * code and token, and caches column, user and privilege data in PublicResource. It then loads the
 * manuscript, builds its column picker lists, asks the server to lock it, and shows
 * WeChatListSingleFragment with the lock result. The three requests run in a chain, each started
 * from the previous success callback, so lock() can rely on manuscriptListInfo and the privilege
 * list already being set. A login or load failure shows a toast and closes the activity, while a
 * lock failure still opens the fragment as unlocked.
 */
package com.alnelix.dycmmedit.redact.view;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestLoginNewH5Info;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultLoadManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.main.model.MainModel;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.fast.utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeChatListSingleActivity extends BaseActivity {
    /**
     * Read from the launching intent and sent unchanged as the load parameter, so a missing extra
     * goes to the server as null.
     */
    String manuscriptid;
    View activity_we_chat_list;
    /**
     * Set only after a successful load; lock() and initFragmentByMessage read it, so they must run
     * after that point.
     */
    private ManuscriptListInfo manuscriptListInfo;

    /**
     * Left empty because the waiting dialog is driven by showWaiting/removeWaiting inside the
     * request chain.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void removeLoading() {
    }

    @Override
    public void initView() {
        activity_we_chat_list = findViewById(R.id.activity_we_chat_list);
        manuscriptid = getIntent().getStringExtra("manuscriptid");

        // Starts the request chain; the fragment container stays empty until all three requests
        // finish.
        login();
    }

    //登录
    private void login() {
        // This dialog stays up through login and load; it is removed in lock's callbacks or in any
        // failure branch.
        showWaiting("获取稿件详情");
        String userCode = PublicResource.getInstance().getUserCode();
        String token = PublicResource.getInstance().getToken();
        RequestLoginNewH5Info requestLoginNewH5Info = new RequestLoginNewH5Info(userCode, token);
        new MainModel(this).login(requestLoginNewH5Info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserInfo>() {

            @Override
            public void onNext(@NonNull UserInfo userInfo) {
                if (userInfo.isStatus()) {
                    List<UserInfo.DataEntity.ColumnListModelEntity> columnAllListModel = userInfo.getData().getColumnAllListModel();
                    // A null or empty full column list makes the picker fall back to the normal
                    // column list.
                    if (columnAllListModel != null && columnAllListModel.size() > 0) {
                        PublicResource.getInstance().setColumnNameList(columnAllListModel);
                    }else{
                        //当columnAllListModel无效时使用使用columnListModel
                        PublicResource.getInstance().setColumnNameList(userInfo.getData().getColumnListModel());
                    }
                    //_普通
                    PublicResource.getInstance().setColumnNameListNormal(userInfo.getData().getColumnListModel());
                    //_大图
                    PublicResource.getInstance().setColumnNameListBig(columnAllListModel);
                    //用户信息
                    PublicResource.getInstance().setUserCode(userInfo.getData().getUserLoadModel().get(0).getId());
                    // Code, name and password all come from the first entry of the user list.
                    PublicResource.getInstance().setUserName(userInfo.getData().getUserLoadModel().get(0).getName());
                    PublicResource.getInstance().setPassword(userInfo.getData().getUserLoadModel().get(0).getPassword());
                    //权限id
                    List<String> strings = userInfo.getData().getPrivilegeLoadModel();
                    // These privilege ids are joined into one string later by lock().
                    PublicResource.getInstance().setAuthorityList(strings);
                    //获取到稿件信息
                    getManuscriptListInfo();
                } else {
                    // The dialog is removed before loadError finishes the activity, so it is not
                    // left attached.
                    removeWaiting();
                    //直接结束
                    loadError("获取用户信息出错");
                    Log.d("Cccc", "3");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or parse failures end the activity the same way as a false status.
                loadError("获取用户信息出错");
                Log.d("Cccc", "4");
                removeWaiting();
            }
        });
    }

    private void getManuscriptListInfo() {
        String manuscriptId = manuscriptid;
        Map<String, String> params = new HashMap<>();
        params.put("manuscriptId", manuscriptId);
        RetrofitHelper.getInstance(this).loadManuscript(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultLoadManuscriptInfo>() {
                    @Override
                    public void onNext(@NonNull ResultLoadManuscriptInfo resultLoadManuscriptInfo) {
                        // A false status aborts the chain before any lock is requested.
                        if (resultLoadManuscriptInfo.isStatus()) {
                            manuscriptListInfo =
                                    resultLoadManuscriptInfo.getData().getManuscript();
                            DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
                            // The manuscript is initialised from its own type before the column
                            // lists are attached to it.
                            manuscriptListInfo.init(manuscriptListInfo.manuscripttype);
                            // Index 0 is a placeholder label with no matching id, so label i+1
                            // pairs with id i. For example, columns A and B give the labels
                            // [placeholder, A, B] and the ids [idA, idB].
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add("暂不指派栏目");
                            ArrayList<String> stringsId = new ArrayList<>();
                            List<UserInfo.DataEntity.ColumnListModelEntity> columnNameList = PublicResource.getInstance().getColumnNameList();
                            // Uses whichever list login stored: the full list, or the fallback
                            // normal list.
                            for (int i = 0; i < columnNameList.size(); i++) {
                                strings.add(columnNameList.get(i).getName());
                                stringsId.add(columnNameList.get(i).getId());
                            }
                            manuscriptListInfo.columns = strings;
                            manuscriptListInfo.columnsID = stringsId;
                            lock();
                        } else {
                            removeWaiting();
                            loadError("获取稿件信息出错");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        loadError("获取稿件信息出错");
                    }
                });
    }

    private void lock() {
        Map<String, String> params = new HashMap<>();
        // The lock request identifies the manuscript, the current user, the manuscript's creator
        // and its status.
        params.put("manuscriptid", manuscriptListInfo.manuscriptid);
        params.put("userid", PublicResource.getInstance().getUserCode());
        params.put("username", PublicResource.getInstance().getUserName());
        params.put("manuscriptCreater", manuscriptListInfo.usercode);
        Map<String, Integer> numParams = new HashMap<>();
        numParams.put("manuscriptStatus", manuscriptListInfo.status);
        List<String> authorityList = PublicResource.getInstance().getAuthorityList();
        // 以逗号连接权限id
        String privilegeids = "";
        for (int i = 0; i < authorityList.size(); i++) {
            // Adds a comma after every id except the last, so ["3","7","9"] becomes "3,7,9". An
            // empty list sends "".
            privilegeids += i + 1 == authorityList.size() ? authorityList.get(i) : authorityList.get(i) + ",";
        }
        params.put("privilegeIds", privilegeids);
        RetrofitHelper.getInstance(this).lockManuscript(params, numParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultCommonInfo>() {
            @Override
            public void onNext(@NonNull ResultCommonInfo resultCommonInfo) {
                // Any server reply opens the fragment, and the reply's status decides whether it
                // is shown as locked.
                removeWaiting();
                initFragmentByMessage(resultCommonInfo.isStatus());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Unlike the earlier steps, a failure here does not close the activity; the
                // fragment opens as unlocked.
                initFragmentByMessage(false);
                removeWaiting();
            }
        });
    }

    private void initFragmentByMessage(boolean isLock) {
        WeChatListSingleFragment weChatListSingleFragment = WeChatListSingleFragment.newInstance(manuscriptListInfo, false, isLock);
        // Replace clears any fragment already in the container, so a repeated call shows only the
        // newest one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_we_chat_list, weChatListSingleFragment).show(weChatListSingleFragment).commit();
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));
    }

    /**
     * Closes the activity right after the toast, so the user returns to the caller with no
     * fragment shown.
     */
    private void loadError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_activity_we_chat_list;
    }

    /**
     * The intent carries no extras. The manuscript goes back through DataHolder under the same key
     * used when loading, and isReler selects result code 128 when true or 129 when false.
     */
    public void back(boolean isReler, ManuscriptListInfo manuscriptListInfo) {
        Intent intent = new Intent();
        DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
        if (isReler) {
            setResult(128, intent);
        } else {
            setResult(129, intent);
        }
        finish();
    }
}

/*
 * Sends the workbench requests for MainFragment and answers through the fragment's callbacks. It
 * reads the fragment's public filter fields and takes the user from PublicResource. Each request
 * runs on the io scheduler and is delivered on the main thread. Login has to finish first: it
 * stores the user code that every list and create request sends, and only then calls onLogin,
 * which loads the first page. A newly created manuscript refreshes the list and opens at once in
 * its editor.
 */
package com.alnelix.dycmmedit.main.presenter;

import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestLoginNewH5Info;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.main.model.MainModel;
import com.alnelix.dycmmedit.main.view.MainFragment;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The workbench page's requests: login, one page of the filtered list, a new manuscript.
 */
public class MainPresenter {
    /**
     * Sent as pagelimit; the fragment stops offering more once the page it received reaches
     * totalPage.
     */
    public static final int PAGE_LIMIT = 20;
    private final MainFragment view;
    private final MainModel model;

    public MainPresenter(MainFragment view) {
        this.view = view;
        // The model keeps the activity the fragment returns at this moment.
        this.model = new MainModel(view.getViewActivity());
    }

    /**
     * Logs in to the manuscript service and keeps the user, columns and privileges in
     * PublicResource, as the editors do.
     */
    public void login() {
        PublicResource resource = PublicResource.getInstance();
        model.login(new RequestLoginNewH5Info(resource.getUserCode(), resource.getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        if (!userInfo.isStatus()) {
                            view.makeToast("获取用户信息出错");
                            return;
                        }
                        PublicResource resource = PublicResource.getInstance();
                        UserInfo.DataEntity data = userInfo.getData();
                        List<UserInfo.DataEntity.ColumnListModelEntity> all = data.getColumnAllListModel();
                        // The full column list is used when it has entries; a null or empty one
                        // falls back to the normal list. For example, an empty full list and three
                        // normal columns give the create dialog those three columns.
                        resource.setColumnNameList(all != null && all.size() > 0 ? all : data.getColumnListModel());
                        resource.setColumnNameListNormal(data.getColumnListModel());
                        resource.setColumnNameListBig(all);
                        // The first entry of the user load list is taken as the logged-in user,
                        // and its id replaces the user code the login was sent with.
                        resource.setUserCode(data.getUserLoadModel().get(0).getId());
                        resource.setUserName(data.getUserLoadModel().get(0).getName());
                        resource.setPassword(data.getUserLoadModel().get(0).getPassword());
                        resource.setAuthorityList(data.getPrivilegeLoadModel());
                        // onLogin runs last because the list request it triggers reads the user
                        // code stored above.
                        view.onLogin();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("获取用户信息出错");
                    }
                });
    }

    public void loadList(String resourceType, final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PublicResource.getInstance().getUserCode());
        params.put("resourceType", resourceType);
        // A null title is sent as an empty string.
        params.put("title", view.searchTitle == null ? "" : view.searchTitle);
        Map<String, Integer> intParams = new HashMap<>();
        intParams.put("manuscriptType", view.manuscriptType);
        intParams.put("states", view.states);
        intParams.put("dateranges", view.dateranges);
        // Pages count from 1: refresh passes 1, and load-more passes the page shown plus one.
        intParams.put("page", page);
        intParams.put("pagelimit", PAGE_LIMIT);
        model.getManuscriptList(params, intParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        // A false status goes to loadFailed, the same as a network error, so the
                        // refresh spinner stops in both cases.
                        if (!result.get("status").getAsBoolean()) {
                            view.loadFailed();
                            return;
                        }
                        JsonObject data = result.getAsJsonObject("data");
                        List<ManuscriptListInfo> list = new Gson().fromJson(data.get("list"),
                                new TypeToken<List<ManuscriptListInfo>>() {
                                }.getType());
                        // init derives each item's type-dependent fields from its manuscripttype
                        // before the view receives the item.
                        for (ManuscriptListInfo info : list) {
                            info.init(info.manuscripttype);
                        }
                        // The requested page number is passed back rather than a server value, so
                        // showList knows whether to replace or append; totalPage decides whether
                        // more can load.
                        view.showList(list, page, data.get("totalPage").getAsInt());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.loadFailed();
                    }
                });
    }

    public void createManuscript(ManuscriptListInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("header", info.header);
        params.put("columnid", info.columnid);
        params.put("columnname", info.columnname);
        params.put("usercode", PublicResource.getInstance().getUserCode());
        params.put("username", PublicResource.getInstance().getUserName());
        // The workbench always sends fatherid empty.
        params.put("fatherid", "");
        // The manuscript type travels as a separate argument, not in the string map.
        RetrofitHelper.getInstance(view.getViewActivity()).createWechatManuscript(params, info.manuscripttype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultSaveManuscriptInfo>() {
                    @Override
                    public void onNext(@NonNull ResultSaveManuscriptInfo result) {
                        if (result.isStatus()) {
                            // The list reloads from page 1, and the returned manuscript opens as
                            // if it had been tapped.
                            view.refresh();
                            view.onItemClick(result.getData());
                        } else {
                            view.makeToast("新建稿件失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("新建稿件失败");
                    }
                });
    }
}

/*
 * Runs the requests of the WeChat article list screen and reports each outcome to WeChatListView.
 * Each public method builds a request map or passes a model object to WeChatListModel or
 * RetrofitHelper, runs the call on the io scheduler, and handles the answer on the main thread as
 * a toast, a dialog or a list reload. loadList is the one place fatherId is set, from the first
 * article it receives, and addManuscript sends that value, so adding before a successful load
 * sends an empty fatherid. The two inner observers share the result handling: RefreshObserver
 * reloads on success and toasts its failure text, and DialogObserver closes the waiting dialog and
 * then shows a message. exchange chains its swaps so that one answer arrives after all of them
 * have run.
 */
package com.alnelix.dycmmedit.redact.presenter;

import com.alnelix.dycmmedit.adapter.WeChatListAdapter;
import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ExchangeManuscript;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;
import com.alnelix.dycmmedit.redact.model.WeChatListModel;
import com.alnelix.dycmmedit.redact.view.WeChatListView;
import com.alnelix.dycmmedit.utils.PrivilegeUtil;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The requests of a WeChat manuscript's article list (head article first, by arrayindex).
 */
public class WeChatListPresenterImpl implements WeChatListPresenterInterface {
    /**
     * Every callback reports to this view, and its activity also builds the model and the
     * RetrofitHelper.
     */
    private final WeChatListView view;
    private final WeChatListModel model;
    /** The head article's id, which every article of the list names as fatherid. */
    private String fatherId;

    public WeChatListPresenterImpl(WeChatListView view) {
        this.view = view;
        this.model = new WeChatListModel(view.getViewActivity());
    }

    /**
     * Fetches the RetrofitHelper singleton on each call; only the list and censor record requests
     * go through it directly, and every other request goes through the model.
     */
    private RetrofitHelper http() {
        return RetrofitHelper.getInstance(view.getViewActivity());
    }

    @Override
    public void loadList(ManuscriptListInfo info) {
        // Each outcome of this request calls removeLoading, on failure status and on error alike,
        // so the loading indicator is not left showing.
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // The key is spelled "manuscriptid" here and "manuscriptId" in getHistoryData; each
        // endpoint gets the spelling it is sent now.
        map.put("manuscriptid", info.manuscriptid);
        http().getWechatManuscriptList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        view.removeLoading();
                        // A false status toasts and returns before refreshList, so the screen
                        // keeps its old list and fatherId keeps its old value.
                        if (!result.get("status").getAsBoolean()) {
                            view.makeToast("获取列表失败");
                            return;
                        }
                        // The TypeToken gives Gson the generic List<ManuscriptListInfo> type,
                        // which a plain class literal cannot express, so the "data" array decodes
                        // to typed articles.
                        List<ManuscriptListInfo> list = new Gson().fromJson(result.get("data"),
                                new TypeToken<List<ManuscriptListInfo>>() {
                                }.getType());
                        // names starts with a "no column" entry and ids does not, so names is one
                        // longer than ids and names[i + 1] pairs with ids[i]; with columns A and
                        // B, names is [none, A, B] and ids is [idA, idB].
                        ArrayList<String> names = new ArrayList<>();
                        ArrayList<String> ids = new ArrayList<>();
                        names.add("暂不指派栏目");
                        for (UserInfo.DataEntity.ColumnListModelEntity column : PublicResource.getInstance().getColumnNameList()) {
                            names.add(column.getName());
                            ids.add(column.getId());
                        }
                        // Every article gets the same two list objects, so a change to one
                        // article's columns is seen by all of them.
                        for (ManuscriptListInfo article : list) {
                            article.init(article.manuscripttype);
                            article.columns = names;
                            article.columnsID = ids;
                        }
                        // An empty list leaves fatherId as it was, which is null if no earlier
                        // load succeeded.
                        if (list.size() > 0) {
                            fatherId = list.get(0).fatherid;
                        }
                        // The view gets the list even when it is empty.
                        view.refreshList(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.removeLoading();
                        view.makeToast("获取列表失败");
                    }
                });
    }

    @Override
    public void getHistoryData(ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptId", info.manuscriptid);
        // No loading indicator is shown here, and the status is not checked; the "data" field is
        // decoded straight into censor records.
        http().getCensorRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        List<CensorRecordInfo> records = new Gson().fromJson(result.get("data"),
                                new TypeToken<List<CensorRecordInfo>>() {
                                }.getType());
                        view.setHistoryMessage(records);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("获取审核记录失败");
                    }
                });
    }

    @Override
    public void deleteManuscript(WeChatListAdapter adapter, ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptid", info.manuscriptid);
        map.put("userid", PublicResource.getInstance().getUserCode());
        // On success the whole list is reloaded through view.refresh rather than removing the row
        // locally.
        model.delManuscript(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshObserver("删除失败"));
    }

    /**
     * Sends the swaps one after the other, in the order of the drag.
     */
    @Override
    public void exchange(ArrayList<ExchangeManuscript> idSet) {
        // concatMap subscribes to one swap request only after the one before it completes, so the
        // server gets the swaps in list order; toList then emits once after the last one, and an
        // error stops the remaining swaps and goes to onError.
        Observable.fromIterable(idSet)
                .concatMap(new Function<ExchangeManuscript, ObservableSource<ResultCommonInfo>>() {
                    @Override
                    public ObservableSource<ResultCommonInfo> apply(@NonNull ExchangeManuscript exchange) throws Exception {
                        // The swap type is sent as a string, with the upper manuscript's id.
                        return model.exchange(String.valueOf(exchange.type), exchange.upManuscriptId, 1);
                    }
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ResultCommonInfo>>() {
                    @Override
                    public void onNext(@NonNull List<ResultCommonInfo> results) {
                        // The list is marked changed once every swap has answered, before any
                        // status is looked at.
                        view.setHasChange(true);
                        // The first false status toasts once and reloads the list from the server;
                        // later results are not checked.
                        for (ResultCommonInfo result : results) {
                            if (!result.isStatus()) {
                                view.makeToast("排序失败");
                                view.refresh();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("排序失败");
                        // Reloading after an error makes the list show the server's order again.
                        view.refresh();
                    }
                });
    }

    @Override
    public void submitManuscript(RequestSubmitManuscript request, ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptIds", info.manuscriptid);
        map.put("userCode", PublicResource.getInstance().getUserCode());
        // Missing request fields become empty strings, so the map holds no null values.
        map.put("targetSystemIds", request.getTargetSystemIds() == null ? "" : request.getTargetSystemIds());
        map.put("username", PublicResource.getInstance().getUserName());
        map.put("tokenid", PublicResource.getInstance().getToken());
        map.put("censorAuditorId", request.getCensorAuditorId() == null ? "" : request.getCensorAuditorId());
        map.put("censorAuditor", request.getCensorAuditor() == null ? "" : request.getCensorAuditor());
        // The waiting dialog opened here is closed by DialogObserver on both success and error.
        view.showWaiting("提交稿件中...");
        model.submitManuscript(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogObserver("提交稿件成功"));
    }

    @Override
    public void auditManuscript(ManuscriptListInfo listInfo, RequestAuditManuscript auditManuscript) {
        view.showWaiting("审核稿件中...");
        model.auditManuscript(auditManuscript)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogObserver("审核成功"));
    }

    @Override
    public void getPendingPrivilege(ManuscriptListInfo info) {
        // No request is made; the answer depends only on the privilege ids the session holds and
        // on info not being null.
        view.refreshAuditButton(PrivilegeUtil.hasPrivilege(13, info));
    }

    @Override
    public void getAuditMessage(final ManuscriptListInfo info) {
        // info is final so the observer can hand the same manuscript on to the audit dialog.
        model.getAuditMessage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserListAndTargetSystem>() {
                    @Override
                    public void onNext(@NonNull UserListAndTargetSystem system) {
                        view.showAuditDialog(system, info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error's message text goes straight into a dialog.
                        view.showTextDialog(e.getMessage());
                    }
                });
    }

    /**
     * Adds an empty article at the end of the list.
     */
    @Override
    public void addManuscript(WeChatListAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        // Without a successful loadList, fatherId is null and the new article is sent with an
        // empty fatherid.
        map.put("fatherid", fatherId == null ? "" : fatherId);
        map.put("usercode", PublicResource.getInstance().getUserCode());
        map.put("username", PublicResource.getInstance().getUserName());
        map.put("header", "");
        model.createManuscript(map, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultSaveManuscriptInfo>() {
                    @Override
                    public void onNext(@NonNull ResultSaveManuscriptInfo result) {
                        // On success the whole list is reloaded, which brings in the new article,
                        // rather than adding it locally.
                        if (result.isStatus()) {
                            view.refresh();
                        } else {
                            view.makeToast("新增稿件失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("新增稿件失败");
                    }
                });
    }

    @Override
    public void getSubmitMessage(List<ManuscriptListInfo> list, final ManuscriptListInfo info) {
        // Same flow as getAuditMessage, but it opens the submit dialog instead.
        model.getSubmitMessage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserListAndTargetSystem>() {
                    @Override
                    public void onNext(@NonNull UserListAndTargetSystem system) {
                        view.showSubmitDialog(system, info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showTextDialog(e.getMessage());
                    }
                });
    }

    /**
     * Used for deletes: a true status reloads the list, and both a false status and an error show
     * the one failure text given.
     */
    private class RefreshObserver extends BaseObserver<ResultCommonInfo> {
        private final String failure;

        RefreshObserver(String failure) {
            this.failure = failure;
        }

        @Override
        public void onNext(@NonNull ResultCommonInfo result) {
            if (result.isStatus()) {
                view.refresh();
            } else {
                view.makeToast(failure);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            view.makeToast(failure);
        }
    }

    /**
     * Used for submit and audit, whose callers open the waiting dialog that this observer closes.
     */
    private class DialogObserver extends BaseObserver<ResultCommonInfo> {
        private final String success;

        DialogObserver(String success) {
            this.success = success;
        }

        @Override
        public void onNext(@NonNull ResultCommonInfo result) {
            view.removeWaiting();
            // On success the fixed success text is shown; otherwise the server's own message is
            // shown, so a refused submit shows the server's reason.
            view.showTextDialog(result.isStatus() ? success : result.getMessage());
        }

        @Override
        public void onError(@NonNull Throwable e) {
            view.removeWaiting();
            view.showTextDialog(e.getMessage());
        }
    }
}

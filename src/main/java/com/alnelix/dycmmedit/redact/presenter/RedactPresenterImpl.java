/*
 * Every request runs on the io scheduler and reports on the main thread through
 * RedactViewInterface, with a waiting indicator around save, submit and audit. The deciding state
 * lives in SharedPreferences: a non-empty "<manuscriptid>ManuscriptImagePath" entry turns save and
 * submit into MissionInfo entries in UploadFileManager's queue instead of direct calls. Before the
 * submit and audit dialogs open, their auditors and target systems come from WeChatListModel, and
 * CommonObserver reports the outcome of both actions. Uploads hand the editor the local path at
 * once and set the thumbnail later, when the upload completes.
 */
package com.alnelix.dycmmedit.redact.presenter;

import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;
import com.alnelix.dycmmedit.redact.model.WeChatListModel;
import com.alnelix.dycmmedit.redact.view.RedactSingleFragment;
import com.alnelix.dycmmedit.redact.view.RedactViewInterface;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The editor's requests: save (at once, or queued behind the uploads when the body still names
 * local files), uploads through uploadlib, submit, audit, history and the Weibo helpers.
 */
public class RedactPresenterImpl {
    /** True when the editor is a child of a WeChat list; the single editor passes false. */
    private final boolean fromList;
    private final RedactViewInterface view;
    private final WeChatListModel model;

    public RedactPresenterImpl(boolean fromList, RedactViewInterface view) {
        this.fromList = fromList;
        this.view = view;
        // The model keeps the activity the view returns at construction.
        this.model = new WeChatListModel(view.getViewActivity());
    }

    private RetrofitHelper http() {
        // Looked up on every call, with the view's current activity.
        return RetrofitHelper.getInstance(view.getViewActivity());
    }

    /**
     * Fields for a direct save. The body goes Base64-encoded from the platform-default bytes of
     * the string, so "ab" is sent as "YWI=". The queued save in saveJson sends the body as plain
     * text under h5Content instead and leaves out textcontent, editor, reporter and
     * weixinlowimage.
     */
    private static Map<String, String> saveParams(ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptid", info.manuscriptid);
        map.put("usercode", PublicResource.getInstance().getUserCode());
        map.put("username", PublicResource.getInstance().getUserName());
        map.put("columnid", info.columnid);
        map.put("columnname", info.columnname);
        map.put("folderid", "");
        map.put("foldername", "");
        map.put("header", info.header);
        map.put("textcontent", info.textcontent);
        map.put("weixinlowimage", info.weixinlowimage);
        map.put("editor", info.editor);
        map.put("reporter", info.reporter);
        map.put("h5content", new String(Base64.encodeBase64(info.h5content.getBytes())));
        map.put("fatherid", info.fatherid);
        return map;
    }

    /**
     * The integer fields go in a separate map because the save call takes them as a second
     * argument.
     */
    private static Map<String, Integer> saveIntParams(ManuscriptListInfo info) {
        Map<String, Integer> map = new HashMap<>();
        map.put("manuscripttype", info.manuscripttype);
        map.put("fathersonmark", info.fathersonmark);
        return map;
    }

    private String serviceUrl(String path) {
        // Paths are appended directly to the base URL, so the base has to end with its separator.
        return PublicResource.getInstance().getBaseUrl() + path;
    }

    /**
     * Saves the manuscript. While uploads of this manuscript wait (its body names local files), the
     * save is queued behind them for uploadlib (SaveManuscriptTsk swaps the local paths for the
     * uploaded ones).
     * toPreview: the save came from the leave prompt, so the editor closes afterwards.
     */
    public void save(final ManuscriptListInfo info, final boolean toPreview, ManuscriptListInfo origin) {
        // The body is stored under "<id>_h5content" before the branch, so both the queued and the
        // direct save leave a copy.
        SharedPreferencesUtils.setParam(view.getViewActivity(), info.manuscriptid + "_h5content", info.h5content);
        String pending = SharedPreferencesUtils.getParam(view.getViewActivity(), info.manuscriptid + "ManuscriptImagePath", "");
        // The default "" stands for no pending entry, which means the save is sent directly.
        if (!pending.equals("")) {
            queueMission(info, "saveManuscript", saveJson(info));
            // The manuscript is also flagged in "<id>isUploading_editor".
            SharedPreferencesUtils.setParam(view.getViewActivity(), info.manuscriptid + "isUploading_editor", true);
            // The change is reported at once, even though the queued save runs later.
            view.setHasChange(true);
            view.makeToast("稿件已加入保存队列");
            // With toPreview the editor closes as soon as the save is queued, without waiting for
            // it.
            if (toPreview) {
                view.goBack();
            }
            return;
        }
        view.showWaiting("保存稿件中...");
        http().saveManuscript(saveParams(info), saveIntParams(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultSaveManuscriptInfo>() {
                    @Override
                    public void onNext(@NonNull ResultSaveManuscriptInfo result) {
                        view.removeWaiting();
                        // On a false status only the service's message is shown, and the editor
                        // stays open even when toPreview is set.
                        if (result.isStatus()) {
                            view.setHasChange(true);
                            // The view receives the text that has just been saved.
                            view.setTextContent(info.textcontent);
                            view.makeToast("保存成功");
                            if (toPreview) {
                                view.goBack();
                            }
                        } else {
                            view.makeToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.removeWaiting();
                        view.makeToast("保存失败");
                    }
                });
    }

    private String saveJson(ManuscriptListInfo info) {
        JSONObject json = new JSONObject();
        // If JSONException is thrown, the fields already put are kept and the partial JSON is
        // still returned.
        try {
            json.put("manuscriptid", info.manuscriptid);
            json.put("h5Content", info.h5content);
            json.put("username", PublicResource.getInstance().getUserName());
            json.put("usercode", PublicResource.getInstance().getUserCode());
            json.put("manuscripttype", info.manuscripttype);
            json.put("columnid", info.columnid);
            json.put("columnname", info.columnname);
            json.put("folderid", "");
            json.put("foldername", "");
            json.put("fathersonmark", info.fathersonmark);
            json.put("fatherid", info.fatherid);
            json.put("header", info.header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The mission type also names the endpoint: "saveManuscript" posts to the base URL plus
     * "ManuscriptController/saveManuscript.do". The header serves as the mission's file name.
     */
    private void queueMission(ManuscriptListInfo info, String type, String json) {
        MissionInfo mission = new MissionInfo();
        mission.setMissionType(type);
        mission.setManuscriptid(info.manuscriptid);
        mission.setFileName(info.header);
        mission.setStorageURL(serviceUrl("ManuscriptController/" + type + ".do"));
        mission.setJsonData(json);
        UploadFileManager.getInstance().addMission(mission);
    }

    /**
     * Queues the upload of a picked or recorded file into the manuscript's folder "phone/<dir>/" of
     * the storage, and lets the editor insert it at once under its local path.
     */
    public void uploadFile(int type, String path, String dir, String manuscriptId, final int reqCode) {
        String url = PublicResource.getInstance().getStorageURL();
        String folder = "phone/" + dir + "/";
        // For a storage address S, the URL becomes "S?remoteRootPath=/phone/img/" with dir "img";
        // when S already holds "?remoteRootPath=/r", the folder is appended instead, giving
        // "S?remoteRootPath=/r/phone/img/".
        url = url.contains("?remoteRootPath=") ? url + "/" + folder : url + "?remoteRootPath=/" + folder;
        // Only the last segment of the local path is used as the remote name.
        final String fileName = new File(path).getName();
        MissionInfo mission = new MissionInfo();
        mission.setMissionType("upload");
        mission.setFilePath(path);
        mission.setFileName(fileName);
        mission.setManuscriptid(manuscriptId);
        mission.setStorageURL(url);
        // The remote root path has no leading slash, unlike the one in the URL.
        mission.setRemoteRootPath(folder);
        mission.setUploadTrunkInfoURL(PublicResource.getInstance().getUploadTrunkInfoURL());
        // The editor previews a WeChat manuscript's thumbnail by its address as it stands (only a
        // web one under the stream path), so a WeChat one keeps its full address.
        final String uploaded = (type == 1 ? PublicResource.getInstance().getStreamPath() + "/" : "") + folder + fileName;
        mission.setCompleteListener(new MissionInfo.CompleteListener() {
            @Override
            public void UploadComplete(int retCode) {
                // Only a finished upload for the Weibo or WeChat thumbnail request codes sets the
                // thumbnail; the other request codes rely on the local path given below.
                if (retCode == UploadFileManager.STATUS_DONE
                        && (reqCode == RedactSingleFragment.UPLOAD_REQUESTCODE_WEIBO
                        || reqCode == RedactSingleFragment.UPLOAD_REQUESTCODE_WECHAT_THUMBNAIL)) {
                    view.setWeixinImage(uploaded);
                }
            }
        });
        UploadFileManager.getInstance().addMission(mission);
        // Called right after queuing, before the upload finishes, so the editor inserts the local
        // path.
        view.upLoadFileComplete(path, reqCode);
    }

    public void getSubmitMessage(final ManuscriptListInfo info) {
        // The model's result feeds the submit dialog; on error its message is shown as text.
        view.showWaiting("获取提交信息...");
        model.getSubmitMessage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserListAndTargetSystem>() {
                    @Override
                    public void onNext(@NonNull UserListAndTargetSystem system) {
                        view.removeWaiting();
                        view.showSubmitDialog(system, info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.removeWaiting();
                        view.showTextDialog(e.getMessage());
                    }
                });
    }

    private Map<String, String> submitParams(RequestSubmitManuscript request, ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptIds", info.manuscriptid);
        map.put("userCode", PublicResource.getInstance().getUserCode());
        // Null request fields are sent as empty strings; the user code, user name and token come
        // from PublicResource.
        map.put("targetSystemIds", request.getTargetSystemIds() == null ? "" : request.getTargetSystemIds());
        map.put("username", PublicResource.getInstance().getUserName());
        map.put("tokenid", PublicResource.getInstance().getToken());
        map.put("censorAuditorId", request.getCensorAuditorId() == null ? "" : request.getCensorAuditorId());
        map.put("censorAuditor", request.getCensorAuditor() == null ? "" : request.getCensorAuditor());
        return map;
    }

    /**
     * Saves the edited manuscript, then submits it. With uploads still to come both go to
     * uploadlib's queue, behind the uploads.
     */
    public void submitManuscript(RequestSubmitManuscript request, final ManuscriptListInfo info) {
        // Built once, so the queued submit carries exactly the map the direct submit would send.
        final Map<String, String> params = submitParams(request, info);
        String pending = SharedPreferencesUtils.getParam(view.getViewActivity(), info.manuscriptid + "ManuscriptImagePath", "");
        if (!pending.equals("")) {
            queueMission(info, "saveManuscript", saveJson(info));
            // The save mission is added before the submit mission.
            queueMission(info, "submitManuscript", new JSONObject(params).toString());
            // Success is shown as soon as both missions are queued, before anything has been sent.
            view.showTextDialog("提交稿件成功");
            return;
        }
        view.showWaiting("提交稿件中...");
        // The submit is sent only after the save: a save with a false status throws, which skips
        // the submit and shows the exception's message through CommonObserver.onError.
        http().saveManuscript(saveParams(info), saveIntParams(info))
                .flatMap(new Function<ResultSaveManuscriptInfo, Observable<ResultCommonInfo>>() {
                    @Override
                    public Observable<ResultCommonInfo> apply(@NonNull ResultSaveManuscriptInfo saved) throws Exception {
                        if (!saved.isStatus()) {
                            throw new Exception("保存稿件失败");
                        }
                        return http().submitManuscript(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver("提交稿件成功"));
    }

    public void getAuditMessage(final ManuscriptListInfo info) {
        // The model's result feeds the audit dialog.
        view.showWaiting("获取审核信息...");
        model.getAuditMessage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserListAndTargetSystem>() {
                    @Override
                    public void onNext(@NonNull UserListAndTargetSystem system) {
                        view.removeWaiting();
                        view.showAuditDialog(system, info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.removeWaiting();
                        // A 通稿 manuscript has no target systems: the model keeps its result.
                        if ("通稿稿件".equals(e.getMessage()) && model.system != null) {
                            view.showAuditDialog(model.system, info);
                        } else {
                            view.showTextDialog(e.getMessage());
                        }
                    }
                });
    }

    public void auditManuscript(ManuscriptListInfo info, RequestAuditManuscript request) {
        view.showWaiting("审核稿件中...");
        // Only the request reaches the model; CommonObserver shows the service's verdict.
        model.auditManuscript(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver("审核成功"));
    }

    public void getHistoryData(ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptId", info.manuscriptid);
        // No waiting indicator is shown, and the "data" array of the answer is parsed into
        // CensorRecordInfo entries.
        http().getCensorRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        if (!result.get("status").getAsBoolean()) {
                            view.makeToast("获取审核记录失败");
                            return;
                        }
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

    /**
     * Asks the service for a short link to the video address and inserts it in the Weibo text.
     */
    public void getShortLink(String url) {
        http().getShortLink(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        // On success, "data" holds the short link as a string.
                        if (result.get("status").getAsBoolean()) {
                            view.insertShortLink(result.get("data").getAsString());
                        } else {
                            view.makeToast("视频地址有误");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("获取短链接失败");
                    }
                });
    }

    public void getWeiboImage(final ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptid", info.manuscriptid);
        http().getWeiboImage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        JsonElement data = result.get("data");
                        // The image is used only when status is true and data is present, not JSON
                        // null and not an empty string; in every other case, errors included, the
                        // editor stays unchanged.
                        if (result.get("status").getAsBoolean() && data != null && !data.isJsonNull()
                                && !data.getAsString().equals("")) {
                            // The address is stored on the manuscript itself, so a later save
                            // sends it as weixinlowimage.
                            info.weixinlowimage = data.getAsString();
                            view.insertImageForWeibo(data.getAsString());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    public void delWeiboImage(final ManuscriptListInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptid", info.manuscriptid);
        http().delWeiboImage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultCommonInfo>() {
                    @Override
                    public void onNext(@NonNull ResultCommonInfo result) {
                        if (result.isStatus()) {
                            // On success the thumbnail is cleared to "" and the change is flagged;
                            // a false status leaves everything as it was.
                            view.setWeixinImage("");
                            view.setHasChange(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.makeToast("删除图片失败");
                    }
                });
    }

    /**
     * Shows success as the given text, or the service's message.
     */
    private class CommonObserver extends BaseObserver<ResultCommonInfo> {
        /**
         * The text shown when the service reports a true status.
         */
        private final String success;

        CommonObserver(String success) {
            this.success = success;
        }

        @Override
        public void onNext(@NonNull ResultCommonInfo result) {
            // The waiting indicator is removed in every outcome, matching the showWaiting made
            // before submit and audit.
            view.removeWaiting();
            view.showTextDialog(result.isStatus() ? success : result.getMessage());
        }

        @Override
        public void onError(@NonNull Throwable e) {
            view.removeWaiting();
            // The message comes either from the flatMap's save failure or from the request itself.
            view.showTextDialog(e.getMessage());
        }
    }
}

/*
 * Turns user actions on a cloud file list screen into model requests and updates the view from
 * each response; the actions are browsing, moving, copying, deleting, renaming, creating folders
 * or groups, uploading, downloading, previewing, sharing and restoring from the recycle bin. Each
 * request runs on the io scheduler, and its result is delivered on the Android main thread.
 * loadList is the entry point: it records typeCode and fetches PublicResource, and the permission
 * checks and the other actions read both, so loadList must run before them. fileBaseGuid is chosen
 * per typeCode and is the root for listings, folder creation and uploads; an empty parent id means
 * that root. enterFolder fills the folder path list that quitFolder and jumpFolder later trim.
 */
package com.alnelix.fast.filelist.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alnelix.browsemediafileslibrary.activity.BrowseActivity;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.filelist.model.FileListModel;
import com.alnelix.fast.filelist.view.FileListView;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.CreateGroupResponseInfo;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;
import com.alnelix.fast.info.ListFileAndFileDirRequestInfo;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.info.ListFileBaseGroupByConditionResponseInfo;
import com.alnelix.fast.info.ListSelectFileBasePerPubRequestInfo;
import com.alnelix.fast.info.ListStorageByConditionResponseInfo;
import com.alnelix.fast.info.ListVirtualRealFileByConditionResponseInfo;
import com.alnelix.fast.info.PreDownLoadResponseInfo;
import com.alnelix.fast.info.RenameResponseInfo;
import com.alnelix.fast.info.UploadResponseInfo;
import com.alnelix.fast.utils.AuthUtil;
import com.alnelix.fast.utils.MD5Utils;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.model.MissionInfo;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Most actions follow the same shape: check permission through AuthUtil, show a waiting dialog,
 * call the model, then remove the dialog in both onNext and onError before reporting. The view
 * owns the list data, so results are applied to the lists and adapter it returns.
 */
public class FileListPresenterImpl implements FileListPresenter {

    /**
     * Built once from the view's activity in the constructor. Every network call goes through it
     * and returns an observable that the caller schedules.
     */
    private final FileListModel model;
    /**
     * Holds the last code passed to loadList. The file permission checks pass it to AuthUtil, so
     * they reflect whichever list was loaded most recently.
     */
    private int typeCode;
    /**
     * Assigned only inside loadList. The actions that read user ids, names or file base guids from
     * it therefore rely on loadList having run at least once.
     */
    private PublicResource publicResource;
    /**
     * Root id of the file base being shown, set per typeCode in loadList. It is used as the parent
     * whenever a request carries an empty parent id, meaning the root of the base.
     */
    private String fileBaseGuid;
    FileListView fileListView;
    /**
     * Taken from the view at construction. It shows and hides the waiting dialog and launches the
     * preview and share activities.
     */
    BaseActivity activity;
    Context context;

    /**
     * Folder path fetched from the view in enterFolder. quitFolder and jumpFolder edit it
     * directly, so they depend on enterFolder having run first.
     */
    private ArrayList<IdAndName> folderManagerList;

    /**
     * The view must already be able to return its BaseActivity here, because the model is created
     * from it immediately.
     */
    public FileListPresenterImpl(FileListView fileListView) {
        this.fileListView = fileListView;
        activity = fileListView.getBaseActivity();
        model = new FileListModel(activity);
    }


    /**
     * Each branch tests a distinct code, so at most one runs. Codes 1233 and 1232 list a file base
     * whose guid comes from PublicResource (the person or the public getter), fetching storage
     * info first when that guid is empty. Code 1231 lists groups, 1235 lists the base whose guid
     * the view supplies, and 1236 lists deleted files. Any other code shows the refresh view and
     * sends no request.
     */
    @Override
    public void loadList(int typeCode) {
        this.typeCode = typeCode;
        fileListView.showRefreshView();
        publicResource = PublicResource.getInstance();
        if (typeCode == 1233) {
            fileBaseGuid = publicResource.getPersonFileBaseGuid();
            // An empty cached guid triggers a storage lookup first; a non-empty one lists straight
            // away through loadDate.
            if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                ListSelectFileBasePerPubRequestInfo info = new ListSelectFileBasePerPubRequestInfo();
                // Filebase type 0 is sent for this branch. Only info.getMap() goes to the model.
                info.setFilebaseType(0);
                Map map = new HashMap<>();
                map.put("storageCode", "STORAGE_ADDRESS");
                map.put("tenantId", publicResource.getTenantId());
                model.getBaseDate(info.getMap()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ListStorageByConditionResponseInfo>() {
                            @Override
                            public void onNext(@NonNull ListStorageByConditionResponseInfo response) {
                                // On success, the first data entry supplies two values. The stream
                                // path is the prefix for preview and icon URLs, and the local path
                                // is the root of upload remote paths in uploadFiles. The response
                                // is assumed to hold at least one entry.
                                if (response.isStatus()) {
                                    Log.d("DataEntity__", response.toString());
                                    String storagePath = response.getData().get(0).getStorageStream();
                                    String storageLocal = response.getData().get(0).getStorageLocal();
                                    MyLog.i("onNext:localPath " + storageLocal);
                                    // The guid is read again after the response rather than
                                    // reusing the empty value from before the request. If it is
                                    // still empty, the list is cleared with an error toast instead
                                    // of loading.
                                    fileBaseGuid = publicResource.getPersonFileBaseGuid();
                                    publicResource.setLocalPath(storageLocal);
                                    publicResource.setStreamPath(storagePath);
                                    if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                                        fileListView.showToast("获取文件信息错误");
                                        fileListView.removeRefreshView();
                                        fileListView.loadFileList(null);
                                    } else {
                                        loadDate();
                                    }
                                } else {
                                    fileListView.showMessage(response.getMsg());
                                    fileListView.removeRefreshView();
                                }
                            }

                            // On a network failure, the spinner is hidden, the stack trace is
                            // logged and the list is cleared by passing null.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                fileListView.removeRefreshView();
                                e.printStackTrace();
                                fileListView.showToast("获取文件信息错误");
                                fileListView.loadFileList(null);
                            }
                        });

            } else {
                loadDate();
            }
        }
        // Mirrors the branch above, but reads the public guid and sends filebase type 2.
        if (typeCode == 1232) {
            fileBaseGuid = publicResource.getPublicFileBaseGuid();
            if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                ListSelectFileBasePerPubRequestInfo info = new ListSelectFileBasePerPubRequestInfo();
                info.setFilebaseType(2);
                Map map = new HashMap<>();
                map.put("storageCode", "STORAGE_ADDRESS");
                map.put("tenantId", publicResource.getTenantId());
                model.getBaseDate(info.getMap()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ListStorageByConditionResponseInfo>() {
                            @Override
                            public void onNext(@NonNull ListStorageByConditionResponseInfo response) {

                                Log.d("DataEntity__", response.toString());
                                // Unlike the personal branch, only the stream path is stored.
                                if (!response.isStatus()) {
                                    fileListView.showMessage(response.getMsg());
                                    fileListView.removeRefreshView();
                                    return;
                                }
                                String storagePath = response.getData().get(0).getStorageStream();
                                fileBaseGuid = publicResource.getPublicFileBaseGuid();
                                publicResource.setStreamPath(storagePath);
                                if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                                    fileListView.showToast("获取文件信息错误");
                                    fileListView.removeRefreshView();
                                    fileListView.loadFileList(null);
                                } else {
                                    loadDate();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                fileListView.showMessage("获取文件信息错误");
                                fileListView.removeRefreshView();
                                fileListView.loadFileList(null);
                            }
                        });
            } else {
                loadDate();
            }
        }
        if (typeCode == 1231) {
            loadGroup();
        }
        // The view supplies the guid here, so no storage lookup is made and the paths in
        // PublicResource are left untouched.
        if (typeCode == 1235) {
            fileBaseGuid = fileListView.getFileBaseGuid();
            loadDate();
        }
        if (typeCode == 1236) {
            loadRecycle();
        }
    }

    /**
     * Lists the recycle bin using the request the view builds. Its map must hold a String map
     * under "stringMap" and a string list under "intsMap", and both are cast without checks.
     * Results go to loadDelFileList, with null on any failure, and the refresh view is removed on
     * every path. restoreOrCompletedDel calls this again after a successful restore or purge.
     */
    private void loadRecycle() {
        Map<String, Object> map = fileListView.getListDeletedFileInfo().getMap();
        Map<String, String> stringMap = (Map<String, String>) map.get("stringMap");
        List<String> intsList = (List<String>) map.get("intsMap");

        model.listDeletedFile(stringMap, intsList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(ListFileAndFileDirResponseInfo response) {
                        if (response.isStatus()) {
                            List<FileInfo> list = response.getData().getList();
                            // The total page count from the response bounds the view's paging.
                            int totalPages = response.getData().getTotalPage();
                            fileListView.setMaxPage(totalPages);
                            fileListView.loadDelFileList(list);
                        } else {
                            fileListView.showToast(response.getMsg());
                            fileListView.loadDelFileList(null);
                        }
                        fileListView.removeRefreshView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fileListView.showToast("加载文件失败");
                        fileListView.loadDelFileList(null);
                        fileListView.removeRefreshView();
                    }
                });
    }

    /**
     * Pushes the folder onto the folder path and resets paging to page 1 so the folder opens on
     * its first page. It then reloads using the view's current typeCode rather than the field.
     * createNewFolder also uses this to open a folder it has just created.
     */
    @Override
    public void enterFolder(FileInfo fileInfo) {
        folderManagerList = fileListView.getFolderManagerList();
        String parentId = fileInfo.getVirtualfileGuid();
        String parentName = fileInfo.getVirtualfileName();
        folderManagerList.add(new IdAndName(parentId, parentName));
        int typeCode = fileListView.getTypeCode();
        fileListView.setPage(1);
        loadList(typeCode);
        fileListView.refreshFolderManager();
    }

    /**
     * Only the first file is permission-checked, so the list must hold at least one item. The
     * moved guids are sent as a JSON array together with the acting user's id and name.
     */
    @Override
    public void moveFile(ArrayList<FileInfo> fileInfolist, String parentDirGuid) {
        if (!AuthUtil.checkoutAuthFile("MOVE", fileInfolist.get(0), typeCode)) {
            fileListView.showToast("对不起您没有移动该文件的权限");
            return;
        }
        activity.showWaiting("移动文件中...");
        Map<String, String> map = new HashMap<>();
        // isPerson picks which cached base guid is the destination; the fileBaseGuid field is not
        // used here.
        if (publicResource.isPerson())
            map.put("fileBaseGuid", publicResource.getPersonFileBaseGuid());
        else
            map.put("fileBaseGuid", publicResource.getPublicFileBaseGuid());
        // An empty parent targets the root, which is the chosen base's guid itself.
        if (parentDirGuid.equals(""))
            if (publicResource.isPerson())
                map.put("fileDirGuid", publicResource.getPersonFileBaseGuid());
            else
                map.put("fileDirGuid", publicResource.getPublicFileBaseGuid());
        else
            map.put("fileDirGuid", parentDirGuid);
        map.put("fileCreateName", publicResource.getUserName());
        map.put("fileCreateId", publicResource.getUserId());
        List<String> list = new ArrayList<>();
        for (FileInfo fileInfo : fileInfolist) {
            list.add(fileInfo.getVirtualfileGuid());
        }
        JSONArray jsonArray = new JSONArray(list);
        model.moveFileToFileBase(map, jsonArray).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo response) {
                        activity.removeWaiting();
                        if (response.isStatus()) {
                            fileListView.showToast("移动文件成功，请刷新目标文件夹");
                            // On success, the moved items are dropped from the view's list locally
                            // instead of reloading. Matching uses reference equality (==), so only
                            // the same FileInfo instances the view holds are removed.
                            // Iterator.remove is used because removing through the list during
                            // iteration would throw ConcurrentModificationException.
                            Iterator<FileInfo> iterator = fileListView.getFileList().iterator();

                            while (iterator.hasNext()) {
                                FileInfo temp = iterator.next();
                                for (FileInfo f : fileInfolist) {
                                    if (temp == f)
                                        iterator.remove();
                                }
                            }
                            // A full refresh is needed because the removed items may sit at
                            // scattered positions.
                            fileListView.getAdapter().notifyDataSetChanged();
                        } else {
                            fileListView.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as moveFile. Permission is checked on the first item, the guids are
     * sent as a JSON array with the acting user, and on success the deleted instances are removed
     * from the view's list by reference with no reload.
     */
    @Override
    public void deleteFile(ArrayList<FileInfo> list) {
        if (!AuthUtil.checkoutAuthFile("DELETE_FILE", list.get(0), typeCode)) {
            fileListView.showToast("对不起您没有删除该文件的权限");
            return;
        }
        activity.showWaiting("删除文件...");
        Map<String, String> map = new HashMap<>();
        map.put("lastMemberId", publicResource.getUserId());
        map.put("lastMemberName", publicResource.getUserName());
        List<String> guidList = new ArrayList<>();
        for (FileInfo fileInfo : list) {
            guidList.add(fileInfo.getVirtualfileGuid());
        }
        JSONArray jsonArray = new JSONArray(guidList);
        model.deleteVirtualFileByGuids(map, jsonArray).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {
                        activity.removeWaiting();
                        if (commonResponseInfo.isStatus()) {
                            fileListView.showToast("删除文件成功");
                            Iterator<FileInfo> iterator = fileListView.getFileList().iterator();

                            while (iterator.hasNext()) {
                                FileInfo temp = iterator.next();
                                for (FileInfo f : list) {
                                    if (temp == f)
                                        iterator.remove();
                                }
                            }
                            fileListView.getAdapter().notifyDataSetChanged();
                        } else {
                            fileListView.showToast(commonResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Has no permission check. The group is passed to the model along with its guid and the acting
     * user id, and on success the view drops it. Toasts here go through the activity rather than
     * the view.
     */
    @Override
    public void deleteGroup(final GroupInfo groupInfo) {
        activity.showWaiting("删除群组中...");
        Map<String, String> map = new HashMap<>();
        map.put("filebaseGuid", groupInfo.getFilebaseGuid());
        map.put("lastMemberId", publicResource.getUserId());
        model.deleteFileBase(map, groupInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {
                        activity.removeWaiting();
                        if (commonResponseInfo.isStatus()) {
                            activity.showToast("删除成功");
                            fileListView.deleteGroup(groupInfo);
                        } else {
                            activity.showToast(commonResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        activity.showToast(e.getMessage());
                    }
                });
    }

    /**
     * A null list is ignored; otherwise the first item is permission-checked. The base sent is the
     * current fileBaseGuid, while an empty parentDirGuid targets the root of the person or public
     * base chosen by isPerson. On success the whole list is reloaded, unlike move and delete,
     * which edit it locally.
     */
    @Override
    public void copyFile(ArrayList<FileInfo> fileInfoListCopy, String parentDirGuid) {
        if (fileInfoListCopy == null) {
            return;
        }
        if (!AuthUtil.checkoutAuthFile("COPY", fileInfoListCopy.get(0), typeCode)) {
            fileListView.showToast("对不起您没有复制该文件的权限");
            return;
        }
        activity.showWaiting("复制文件...");
        Map<String, String> map = new HashMap<>();
        map.put("fileBaseGuid", fileBaseGuid);
        if (parentDirGuid.equals(""))
            if (publicResource.isPerson())
                map.put("fileDirGuid", publicResource.getPersonFileBaseGuid());
            else
                map.put("fileDirGuid", publicResource.getPublicFileBaseGuid());
        else
            map.put("fileDirGuid", parentDirGuid);
        map.put("fileCreateId", publicResource.getUserId());
        map.put("fileCreateName", publicResource.getUserName());
        List<String> list = new ArrayList<>();
        for (FileInfo fileInfo : fileInfoListCopy) {
            list.add(fileInfo.getVirtualfileGuid());
        }
        JSONArray jsonArray = new JSONArray(list);
        model.copyFileToFileBase(map, jsonArray).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {
                        activity.removeWaiting();
                        if (commonResponseInfo.isStatus()) {
                            fileListView.showToast("复制文件成功");
                            loadList(fileListView.getTypeCode());
                        } else {
                            fileListView.showToast(commonResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        activity.removeWaiting();
                        fileListView.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Folders (getDir() == 1) and files are checked against different permission keys. An empty
     * new name is ignored without a message. For a file whose name contains a dot, the last
     * extension is kept: renaming a.b.txt to notes sends notes.txt. Folders and files without a
     * dot take the input as it is.
     */
    @Override
    public void renameFile(FileInfo fileInfo, CharSequence charSequence) {
        if (fileInfo.getDir() == 1) {
            if (!AuthUtil.checkoutAuthFile("RENAME_FOLDER", fileInfo, typeCode)) {
                fileListView.showToast("对不起您没有重命名该文件夹的权限");
                return;
            }
        } else {
            if (!AuthUtil.checkoutAuthFile("RENAME_FILE", fileInfo, typeCode)) {
                fileListView.showToast("对不起您没有重命名该文件的权限");
                return;
            }
        }

        if (TextUtils.isEmpty(charSequence)) return;
        String newName;
        if (fileInfo.getDir() == 0 && fileInfo.getVirtualfileName().contains(".")) {
            String[] strings = fileInfo.getVirtualfileName().split("\\.");
            // For a name consisting only of dots, split returns an empty array, and the length
            // check turns that into an empty suffix.
            String suffix = strings != null && strings.length != 0 ?
                    ("." + strings[strings.length - 1]) : "";
            newName = charSequence + suffix;
        } else {
            newName = charSequence.toString();
        }

        if (fileInfo == null) return;
        activity.showWaiting("重命名文件...");
        Map<String, String> map = new HashMap<>();
        map.put("virtualfileGuid", fileInfo.getVirtualfileGuid());
        map.put("virtualfileName", newName);
        map.put("lastMemberId", publicResource.getUserId());
        map.put("lastMemberName", publicResource.getUserName());
        map.put("hint", "");
        // A final copy is captured for the callback, which writes it into the local entry.
        final String finalNewName = newName;
        model.updateVirtualFile(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RenameResponseInfo>() {
                    @Override
                    public void onNext(@NonNull RenameResponseInfo renameResponseInfo) {
                        activity.removeWaiting();
                        if (renameResponseInfo.isStatus()) {
                            fileListView.showToast("文件修改成功");
                            // The renamed entry is found by guid, not by reference, and updated in
                            // place. If it has left the list meanwhile, nothing changes.
                            List<FileInfo> list = fileListView.getFileList();
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getVirtualfileGuid().equals
                                        (fileInfo.getVirtualfileGuid())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                list.get(index).setVirtualfileName(finalNewName);
                                fileListView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            fileListView.showToast(renameResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The waiting dialog is shown before the permission check, so the else branch must remove it.
     * Permission passes with CREAT_FOLDER for the current typeCode, or when the user created the
     * group. The update reuses createOrUpdateFileBase with the group guid and filebaseType 1. Only
     * the name returned in the response is copied into the existing GroupInfo before the view
     * refreshes it.
     */
    @Override
    public void renameGroup(final GroupInfo groupInfo, String newName) {
        activity.showWaiting("修改群组库...");
        if (AuthUtil.checkoutAuthFile("CREAT_FOLDER", typeCode)
                || PublicResource.getInstance().getUserId().equals(groupInfo.getCreateMemberId())) {
            Map<String, String> map = new HashMap<>();
            map.put("filebaseName", newName);
            map.put("filebaseGuid", groupInfo.getFilebaseGuid());
            Map<String, Integer> integerMap = new HashMap<>();
            integerMap.put("filebaseType", 1);
            map.put("lastMemberId", publicResource.getUserId());
            map.put("lastMemberName", publicResource.getUserName());
            model.createOrUpdateFileBase(map, integerMap, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CreateGroupResponseInfo>() {
                        @Override
                        public void onNext(@NonNull CreateGroupResponseInfo createGroupResponseInfo) {
                            activity.removeWaiting();
                            if (createGroupResponseInfo.isStatus()) {
                                GroupInfo groupInfoNew = createGroupResponseInfo.getData();
                                groupInfo.setFilebaseName(groupInfoNew.getFilebaseName());
                                fileListView.updateGroupInfo(groupInfo);
                            } else {
                                activity.showToast(createGroupResponseInfo.getMsg());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            activity.removeWaiting();
                            activity.showToast(e.getMessage());
                        }
                    });
        } else {
            activity.removeWaiting();
            fileListView.showToast("对不起您没有创建文件夹的权限");
        }
    }

    /**
     * An empty parentId creates the folder at the base root. The view's current request info goes
     * to the model along with the folder fields. On success, the first item of the returned list
     * is treated as the new folder and opened through enterFolder, which pushes it onto the folder
     * path and reloads.
     */
    @Override
    public void createNewFolder(String parentId, String folderName) {
        if (!AuthUtil.checkoutAuthFile("CREAT_FOLDER", typeCode)) {
            fileListView.showToast("对不起您没有创建文件夹的权限");
            return;
        }
        activity.showWaiting("创建新的文件夹...");
        Map<String, String> map = new HashMap<>();
        map.put("filebaseGuid", fileBaseGuid);
        map.put("virtualfileName", folderName);
        map.put("parentDirId", parentId.equals("") ? fileBaseGuid : parentId);
        map.put("createMemberId", publicResource.getUserId());
        map.put("createMemberName", publicResource.getUserName());
        ListFileAndFileDirRequestInfo requestInfo = fileListView.getListFileAndFileDirRequestInfo();
        model.fileDirCreate(map, requestInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileAndFileDirResponseInfo response) {
                        activity.removeWaiting();
                        if (response.isStatus()) {
                            FileInfo fileInfo = response.getData().getList().get(0);
                            enterFolder(fileInfo);
                        } else {
                            fileListView.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Checked with the group permission, not a file permission. An empty name falls back to a
     * default name. This uses the same model call as renameGroup, but with no filebaseGuid and
     * with creator fields instead of last-editor fields. On success the view enters the new group
     * and then adds it to its list.
     */
    @Override
    public void createNewGroup(String groupName) {
        if (!AuthUtil.checkoutAuthGroup("CREAT_GROUP")) {
            fileListView.showToast("对不起您没有创建群组的权限");
            return;
        }
        activity.showWaiting("创建群组库...");
        Map<String, String> map = new HashMap<>();
        Map<String, Integer> integerMap = new HashMap<>();
        map.put("filebaseName", groupName.equals("") ? "新建群组库" : groupName);
        integerMap.put("filebaseType", 1);
        map.put("createMemberId", publicResource.getUserId());
        map.put("createMemberName", publicResource.getUserName());
        model.createOrUpdateFileBase(map, integerMap, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateGroupResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CreateGroupResponseInfo response) {
                        activity.removeWaiting();
                        if (response.isStatus()) {
                            GroupInfo groupInfo = response.getData();
                            fileListView.enterGroup(groupInfo);
                            fileListView.addGroupInfo(groupInfo);
                        } else {
                            activity.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        activity.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Pops the innermost folder path entry but never the last remaining one, so at the root it
     * just reloads the root. Paging resets to 1 and the folder path is redrawn before the reload
     * starts.
     */
    @Override
    public void quitFolder() {
        if (folderManagerList.size() > 1)
            folderManagerList.remove(folderManagerList.size() - 1);
        int typeCode = fileListView.getTypeCode();
        fileListView.setPage(1);
        fileListView.refreshFolderManager();
        loadList(typeCode);
    }

    /**
     * Finds the first folder path entry with the given id and removes everything after it, working
     * from the end so indices stay valid. Example: with [root, A, B, C], jumping to A gives
     * position 1, which removes indices 3 then 2 and leaves [root, A]. An id that is not found
     * leaves position at 0, trimming the path to its first entry.
     */
    @Override
    public void jumpFolder(IdAndName idAndName) {
        int position = 0;
        for (int i = 0; i < folderManagerList.size(); i++) {
            if (folderManagerList.get(i).id.equals(idAndName.id)) {
                position = i;
                break;
            }
        }
        fileListView.setPage(1);
        for (int i = folderManagerList.size() - 1; i > position; i--) {
            folderManagerList.remove(i);
        }
        loadList(fileListView.getTypeCode());
        fileListView.refreshFolderManager();
    }

    /**
     * Builds an upload mission for one local file and queues it with UploadFileManager. The
     * metadata insert into the file base happens only from the mission's completion listener.
     * Remote files are grouped by day: the remote root path is the local path plus a yyyy-MM-dd
     * folder, and the same folder is recorded as filePath in the metadata. Permission is checked
     * for the typeCode only, not per file.
     */
    @Override
    public void uploadFiles(String filePath, String parentId) {
        if (!AuthUtil.checkoutAuthFile("UPLOAD", typeCode)) {
            fileListView.showToast("对不起您没有上传文件的权限");
            return;
        }

        String storageUrl = PublicResource.getInstance().getUploadAddreess();
        String UploadTrunkInfoURL = PublicResource.getInstance().getMigrateAddress() + "rs/getUploadChunkInfo";
        // The chunk info URL is always given a trailing slash.
        if (!UploadTrunkInfoURL.endsWith("/")) {
            UploadTrunkInfoURL = UploadTrunkInfoURL + "/";
        }
        String remoteRootPath = "/" + PublicResource.getInstance().getLocalPath();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first ten characters of the formatted value are the date part, yyyy-MM-dd.
        String dateString = sdf.format(date).substring(0, 10);
        // Example: a local path of data gives remoteRootPath /data/yyyy-MM-dd/, with a slash
        // inserted if the local path lacks one. It is then passed as a query parameter on the
        // storage URL.
        if (!remoteRootPath.endsWith("/"))
            remoteRootPath += "/";
        remoteRootPath += dateString;
        remoteRootPath += "/";
        storageUrl += "?remoteRootPath=" + remoteRootPath;
        String fileStatusNotifyURL = PublicResource.getInstance().getMigrateAddress();
        MyLog.i("storageURL: " + storageUrl);
        MyLog.i("filePath: " + filePath);
        MyLog.i("fileStatusNotifyURL: " + fileStatusNotifyURL);

        boolean isImg = MediaFile.isImageFileType(filePath);
        boolean isAudio = MediaFile.isAudioFileType(filePath);
        boolean isVideo = MediaFile.isVideoFileType(filePath);
        // Media types are tested in the order image, video, audio, giving 1, 2 or 3. Anything else
        // starts at -1 and is classified by extension below.
        int fileType = isImg ? 1 : isVideo ? 2 : isAudio ? 3 : -1;
        File file = new File(filePath);
        String fileName = file.getName();
        if (fileType == -1) {
            // split drops trailing empty strings, so a name with no dot, or ending in one dot with
            // no other, yields fewer than two parts and gets fileType 0. The extension is matched
            // case-sensitively, so DOC is not treated like doc.
            String[] fileNameInfo = fileName.split("\\.");
            if (fileNameInfo == null || fileNameInfo.length < 2) {
                fileType = 0;
            } else {
                String type = fileNameInfo[fileNameInfo.length - 1];
                int docType;

                // The mapping takes two steps: extension to docType, then docType to fileType. txt
                // gives 5, doc and docx give 6, ppt and pptx give 7, and xls and xlsx give 8.
                // Example: report.final.docx splits into three parts; the last is docx, so docType
                // is 5 and fileType is 6.
                switch (type) {
                    case "txt":
                        docType = 0;
                        break;
                    case "doc":
                        docType = 1;
                        break;

                    case "ppt":
                        docType = 2;
                        break;

                    case "xls":
                        docType = 3;
                        break;

                    case "xlsx":
                        docType = 4;
                        break;

                    case "docx":
                        docType = 5;
                        break;
                    case "pptx":
                        docType = 6;
                        break;

                    default:
                        docType = -1;
                }

                // unknown extensions keep fileType -1
                switch (docType) {
                    case 0:
                        fileType = 5;
                        break;
                    case 1:
                    case 5:
                        fileType = 6;
                        break;
                    case 2:
                    case 6:
                        fileType = 7;
                        break;
                    case 3:
                    case 4:
                        fileType = 8;
                        break;
                    default:
                        break;
                }
            }
        }

        // The same metadata is carried twice: as a JSON string inside the mission, and as typed
        // maps that the completion listener sends to uploadAndInsertFileInfo. file.length() is 0
        // for a missing file.
        JsonObject obj = new JsonObject();
        obj.addProperty("filebaseGuid", fileBaseGuid);
        obj.addProperty("parentDirId", parentId);
        obj.addProperty("createMemberId", publicResource.getUserId());
        obj.addProperty("createMemberName", publicResource.getUserName());
        obj.addProperty("fileName", fileName);
        obj.addProperty("fileSize", file.length());
        obj.addProperty("fileType", fileType);
        obj.addProperty("filePath", "/" + dateString + "/");

        final String cloudFileBaseJson = obj.toString();
        final Map<String, String> stringMap = new HashMap<>();
        final Map<String, Long> longMap = new HashMap<>();
        final Map<String, Integer> integerMap = new HashMap<>();
        stringMap.put("filebaseGuid", fileBaseGuid);
        stringMap.put("parentDirId", parentId);
        stringMap.put("createMemberId", publicResource.getUserId());
        stringMap.put("createMemberName", publicResource.getUserName());
        stringMap.put("fileName", fileName);
        stringMap.put("filePath", "/" + dateString + "/");
        integerMap.put("fileType", fileType);
        longMap.put("fileSize", file.length());
        MissionInfo missionInfo = new MissionInfo();
        // The listener records the file in the file base after the transfer. Return code 2146 only
        // shows a failure toast; any other code triggers the insert request.
        missionInfo.setCompleteListener(new MissionInfo.CompleteListener() {
            @Override
            public void UploadComplete(int retCode) {
                if (retCode == 2146) {
                    Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                } else {
                    model.uploadAndInsertFileInfo(stringMap, integerMap, longMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<UploadResponseInfo>() {
                                @Override
                                public void onNext(@NonNull UploadResponseInfo response) {
                                    if (response.isStatus()) {
                                        // The new entry is appended locally only when the user is
                                        // still in the target folder. That means either the
                                        // current parent id matches, or the current parent is
                                        // empty (the root) and the upload went to the base root.
                                        // Otherwise only the toast is shown.
                                        String currentDirId = fileListView.getListFileAndFileDirRequestInfo().parentDirId;
                                        if (currentDirId.equals(parentId) ||
                                                (currentDirId.equals("") && parentId.equals(fileBaseGuid))) {

                                            fileListView.getFileList().add(response.getData());
                                            fileListView.getAdapter().notifyItemInserted
                                                    (fileListView.getFileList().size() - 1);
                                        }
                                        fileListView.showToast("上传成功");
                                    } else {
                                        fileListView.showToast(response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    fileListView.showToast(e.getMessage());
                                }
                            });
                }
            }
        });
        missionInfo.setCloudFileBaseJson(cloudFileBaseJson);
        missionInfo.setFilePath(filePath);
        missionInfo.setMissionType("upload");
        missionInfo.setFromApp("CloudFileBase");

        // session id derived from the target file base, parent folder and local path
        byte[] tempB = Base64.encode(filePath.getBytes(), Base64.DEFAULT);
        // The path is Base64-encoded and appended after the base guid and parent id. The result is
        // Base64-encoded again and hashed with MD5, so uploading the same path to the same folder
        // always gives the same session id.
        String temp = fileBaseGuid + parentId + new String(tempB);
        byte[] sessionB = Base64.encode(temp.getBytes(), Base64.DEFAULT);
        String md5 = MD5Utils.getMD5(new String(sessionB));
        missionInfo.setSessionId(md5);

        missionInfo.setUploadTrunkInfoURL(UploadTrunkInfoURL);
        // The completion URL is the base URL, with a trailing slash ensured, plus
        // FileController/uploadAndInsertFileInfo.
        String cloudFileBaseUrl = publicResource.getBaseUrl();
        if (!cloudFileBaseUrl.endsWith("/")) {
            cloudFileBaseUrl = cloudFileBaseUrl + "/";
        }
        cloudFileBaseUrl = cloudFileBaseUrl + "FileController/uploadAndInsertFileInfo";
        missionInfo.setCloudFileBaseUrl(cloudFileBaseUrl);
        // This static field on the upload library's Retrofit helper is global, so it also applies
        // to any later mission that uses the helper.
        RetrofitHelperLib.baseUrl = publicResource.getFastUrl();
        missionInfo.setFileStatusNotifyURL("");
        missionInfo.setTaskId("");
        missionInfo.setTenantId("");
        missionInfo.setStorageURL(storageUrl);
        // When the mission reports upload type 123 and no migrate address is configured, a toast
        // is shown and the mission is never queued.
        if (missionInfo.getUpLoadType() == 123) {
            if (PublicResource.getInstance().getMigrateAddress() == null || PublicResource.getInstance().getMigrateAddress().equals("")) {
                Toast.makeText(activity, "上传参数错误，没有配置分片查询地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        UploadFileManager.getInstance().addMission(missionInfo);
    }

    /**
     * Only files can be downloaded; getDir() != 0 is rejected. The model call resolves the virtual
     * file to its real file. The real file guid, from the first response entry, goes into the
     * mission JSON along with the token, the user and tenant ids, and the app's Retrofit base URL.
     * The success toast appears before the mission is queued.
     */
    @Override
    public void downLoadFile(final FileInfo fileInfo) {
        if (!AuthUtil.checkoutAuthFile("DOWNLOAD", fileInfo, typeCode)) {
            fileListView.showToast("对不起您没有下载文件的权限");
            return;
        }

        if (fileInfo.getDir() != 0) {
            fileListView.showToast("暂时不支持下载文件夹");
            return;
        }
        model.downLoadFile(fileInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PreDownLoadResponseInfo>() {
                    @Override
                    public void onNext(@NonNull PreDownLoadResponseInfo response) {
                        if (response.isStatus()) {
                            fileListView.showToast("添加下载任务成功");
                            MissionInfo info = new MissionInfo();
                            info.setStorageURL(publicResource.getFastUrl() + "DownloadFileController/download");
                            String streamPath = publicResource.getStreamPath();
                            // The icon URL is the stream path plus the file's small icon only when
                            // both are non-empty; otherwise it is an empty string.
                            info.setSmallIcon(streamPath != null && !streamPath.equals("") && fileInfo.getSmallIcon() != null && !fileInfo.getSmallIcon().equals("") ? streamPath + fileInfo.getSmallIcon() : "");
                            info.setCloudFIleBaseDownFileType(fileInfo.getVirtualfileType());
                            info.setMissionType("DOWNLOAD");
                            info.setFromApp("CloudFileBase");
                            info.setFileName(fileInfo.getVirtualfileName());
                            info.setFileLength(fileInfo.getVirtualfileSize());
                            JsonObject obj = new JsonObject();
                            obj.addProperty("token", publicResource.getToken());
                            obj.addProperty("userId", publicResource.getUserId());
                            obj.addProperty("tenantId", publicResource.getTenantId());
                            String realfileGuid = response.getData().get(0).getRealfileGuid();
                            obj.addProperty("fileGuid", realfileGuid);
                            obj.addProperty("baseUrl", RetrofitHelper.baseUrl);
                            info.setCloudFileBaseJson(obj.toString());
                            // These static fields are shared by every mission that uses the
                            // library helper, and they are set just before addMission.
                            RetrofitHelperLib.baseUrl = publicResource.getFastUrl();
                            RetrofitHelperLib.userId = publicResource.getUserId();
                            RetrofitHelperLib.tenantId = publicResource.getTenantId();
                            RetrofitHelperLib.token = publicResource.getToken();
                            UploadFileManager.getInstance().addMission(info);
                        } else {
                            fileListView.showToast("添加下载任务失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        fileListView.showToast("添加下载任务失败");
                    }
                });
    }

    /**
     * Fetches the real-file variants for one virtual file and keeps those whose fileType equals
     * the virtual file's type. fileRate 2 fills smallPath, 1 fills thumbnailPath and 0 fills url;
     * a later match of the same rate overwrites an earlier one. Without a rate-0 variant the
     * preview fails with a toast. isShare chooses between opening the in-app browser and launching
     * a share screen.
     */
    @Override
    public void browseMedia(final FileInfo fileInfo, final boolean isShare) {
        JSONArray array = new JSONArray();
        array.put(fileInfo.getVirtualfileGuid());
        model.listVirtualRealFileByCondition(array)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListVirtualRealFileByConditionResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListVirtualRealFileByConditionResponseInfo response) {
                        if (response.isStatus()) {
                            List<ListVirtualRealFileByConditionResponseInfo.DataEntity> dataList = response.getData();
                            Log.d("DataEntity__", response.toString());
                            String url = "";
                            String thumbnailPath = "";
                            String smallPath = "";
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getFileType() == fileInfo.getVirtualfileType() && dataList.get(i).getFileRate() == 2) {

                                    // Each URL is built as stream path, then folder, then name. A
                                    // trailing slash is removed from the stream path, filePath is
                                    // forced to start and end with a slash, and one leading slash
                                    // is dropped from the name. Example: s/, a/b and /c.jpg give
                                    // s/a/b/c.jpg. The same steps repeat for rates 1 and 0.
                                    String streamPath = publicResource.getStreamPath();
                                    if (streamPath.endsWith("/"))
                                        streamPath = streamPath.substring(0, streamPath.length() - 1);
                                    String filePath = dataList.get(i).getFilePath();
                                    if (!filePath.startsWith("/"))
                                        filePath = "/" + filePath;
                                    if (!filePath.endsWith("/"))
                                        filePath = filePath + "/";
                                    String fileName = dataList.get(i).getFileName();
                                    if (fileName.startsWith("/"))
                                        fileName = fileName.substring(1);
                                    smallPath = streamPath + filePath + fileName;
                                }
                                if (dataList.get(i).getFileType() == fileInfo.getVirtualfileType() && dataList.get(i).getFileRate() == 1) {
                                    String streamPath = publicResource.getStreamPath();
                                    if (streamPath.endsWith("/"))
                                        streamPath = streamPath.substring(0, streamPath.length() - 1);
                                    String filePath = dataList.get(i).getFilePath();
                                    if (!filePath.startsWith("/"))
                                        filePath = "/" + filePath;
                                    if (!filePath.endsWith("/"))
                                        filePath = filePath + "/";
                                    String fileName = dataList.get(i).getFileName();
                                    if (fileName.startsWith("/"))
                                        fileName = fileName.substring(1);
                                    thumbnailPath = streamPath + filePath + fileName;
                                }
                                if (dataList.get(i).getFileType() == fileInfo.getVirtualfileType() && dataList.get(i).getFileRate() == 0) {
                                    String streamPath = publicResource.getStreamPath();
                                    if (streamPath.endsWith("/"))
                                        streamPath = streamPath.substring(0, streamPath.length() - 1);
                                    String filePath = dataList.get(i).getFilePath();
                                    if (!filePath.startsWith("/"))
                                        filePath = "/" + filePath;
                                    if (!filePath.endsWith("/"))
                                        filePath = filePath + "/";
                                    String fileName = dataList.get(i).getFileName();
                                    if (fileName.startsWith("/"))
                                        fileName = fileName.substring(1);
                                    url = streamPath + filePath + fileName;
                                }
                            }
                            Log.d("FileListPresenterImpl", url);
                            if (url.equals("")) {
                                fileListView.showToast("预览发生错误");
                            } else {
                                Log.d("ArrayList__1", smallPath);
                                Log.d("ArrayList__2", thumbnailPath);
                                Log.d("ArrayList__3", url);
                                // When browsing, audio and image files open at the full URL. Other
                                // types prefer the smallest preview, falling back to the thumbnail
                                // and then the full URL. The thumbnail list always gets one entry,
                                // empty if no rate-1 variant was found, so each list has length
                                // one and index 0 selects that entry.
                                if (!isShare) {
                                    ArrayList<String> pathList = new ArrayList<>();
                                    ArrayList<String> thumbnailPathList = new ArrayList<>();
                                    ArrayList<String> nameList = new ArrayList<>();
                                    if (MediaFile.isAudioFileType(url) || MediaFile.isImageFileType(url)) {
                                        pathList.add(url);
                                    } else {
                                        if (TextUtils.isEmpty(smallPath)) {
                                            if (TextUtils.isEmpty(thumbnailPath)) {
                                                if (!TextUtils.isEmpty(url)) {
                                                    pathList.add(url);
                                                }
                                            } else {
                                                pathList.add(thumbnailPath);
                                            }
                                        } else {
                                            pathList.add(smallPath);
                                        }
                                    }

                                    thumbnailPathList.add(thumbnailPath);
                                    nameList.add(fileInfo.getVirtualfileName());

                                    Intent intent = new Intent(activity, BrowseActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("pathList", pathList);
                                    bundle.putStringArrayList("thumbnailPathList", thumbnailPathList);
                                    bundle.putStringArrayList("virtualfileName", nameList);
                                    bundle.putInt("index", 0);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                } else {
                                    // Sharing builds a chat attachment keyed on the virtual file
                                    // type. Type 1 sends custom type 20 with only the URL. Types 2
                                    // and 4 send 22, and type 3 sends 23, both with the title and
                                    // a size formatted by getFileSize. Types 5 to 8 and any other
                                    // type only show an unsupported toast. Share screens are
                                    // started for result with request code 105.
                                    DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                                    if (fileInfo.getVirtualfileType() == 1) {
                                        attachment.setCustomType(20);
                                        attachment.setUrl(url);
                                        Intent intent = new Intent();
                                        intent.setAction("activity.SZShareBaseActivity.action");
                                        intent.putExtra("attachment", attachment);
                                        activity.startActivityForResult(intent, 105);
                                    } else if (fileInfo.getVirtualfileType() == 2 || fileInfo.getVirtualfileType() == 4) {
                                        attachment.setCustomType(22);
                                        attachment.setUrl(url);
                                        attachment.setTitle(fileInfo.getVirtualfileName());
                                        attachment.setContent(getFileSize(fileInfo.getVirtualfileSize()));
                                        Intent intent = new Intent();
                                        intent.setAction("activity.SZShareBaseActivity.action");
                                        intent.putExtra("attachment", attachment);
                                        activity.startActivityForResult(intent, 105);
                                    } else if (fileInfo.getVirtualfileType() == 3) {
                                        attachment.setCustomType(23);
                                        attachment.setUrl(url);
                                        attachment.setTitle(fileInfo.getVirtualfileName());
                                        attachment.setContent(getFileSize(fileInfo.getVirtualfileSize()));
                                        Intent intent = new Intent();
                                        intent.setAction("activity.SZShareBaseActivity.action");
                                        intent.putExtra("attachment", attachment);
                                        activity.startActivityForResult(intent, 105);
                                    } else if (fileInfo.getVirtualfileType() == 5 || fileInfo.getVirtualfileType() == 6 ||
                                            fileInfo.getVirtualfileType() == 7 || fileInfo.getVirtualfileType() == 8) {
                                        Toast.makeText(activity, "该类型暂不支持分享",Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "该类型暂不支持分享",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            fileListView.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        activity.removeWaiting();
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Divides by 1024 up to three times while the value exceeds 1024, keeping two decimals from
     * the scaled quotient; the loop count then picks B, K, M or G. Example: 1536 gives diver 150
     * and mod 1 on the first pass, and smodel takes the last two digits, 50. The next pass stops
     * because 1 is not above 1024, so i is 1 and the result is 1.50K. A value of 1024 or less is
     * not divided: 1000 gives 1000.00B.
     */
    private String getFileSize(long size) {
        long mod = size;
        long diver = 1;
        String smodel = "00";
        int i;
        for (i = 0; i < 3; i++) {
            if (mod > 1024 && i < 3) {
                // diver is the quotient times 100, so its last two digits are the hundredths. mod
                // keeps the whole part for the next pass.
                diver = mod * 100 / 1024;
                mod = diver / 100;
                // The decimals are taken only when the scaled quotient is below 1024 × 100;
                // otherwise smodel keeps its earlier value.
                if (diver < 1024 * 100) {
                    smodel = "" + diver;
                    smodel = smodel.substring(smodel.length() - 2);
                }
            } else
                break;
        }
        String result = mod + "." + smodel;
        switch (i) {
            case 0:
                result = result + "B";
                break;
            case 1:
                result = result + "K";
                break;
            case 2:
                result = result + "M";
                break;
            case 3:
                result = result + "G";
                break;
        }

        return result;
    }

    /**
     * A null fileInfo sends an empty guid array. The flag is sent as the string true or false. The
     * response message is shown whether or not the call succeeded, and only success reloads the
     * recycle list through loadRecycle.
     */
    @Override
    public void restoreOrCompletedDel(FileInfo fileInfo, boolean isRestore) {
        Map<String, String> map = new HashMap<>();
        JSONArray array = new JSONArray();
        if (fileInfo != null)
            array.put(fileInfo.getVirtualfileGuid());
        map.put("lastMemberId", publicResource.getUserId());
        map.put("lastMemberName", publicResource.getUserName());
        map.put("restoreOrCompletedDel", isRestore + "");
        model.restoreOrCompletedDel(map, array)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(CommonResponseInfo response) {
                        if (response.isStatus())
                            loadRecycle();
                        fileListView.showToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Lists the group file bases for typeCode 1231. The refresh view is removed first on both
     * paths, and failures pass null to loadGroupList.
     */
    private void loadGroup() {
        model.listFileBaseGroupByCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileBaseGroupByConditionResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileBaseGroupByConditionResponseInfo response) {
                        fileListView.removeRefreshView();
                        if (response.isStatus()) {
                            List<GroupInfo> groupInfoList = response.getData();
                            fileListView.loadGroupList(groupInfoList);
                        } else {
                            fileListView.loadGroupList(null);
                            fileListView.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        fileListView.removeRefreshView();
                        fileListView.loadGroupList(null);
                        fileListView.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Lists one page of files using the request info the view returns. First it writes the current
     * fileBaseGuid into that request and replaces an empty parentDirId with the guid, so a root
     * listing asks for the children of the base itself. These fields are set on the object the
     * view returned. getMap must supply an integer map, a string list and a string map under the
     * keys read below.
     */
    public void loadDate() {
        ListFileAndFileDirRequestInfo requestInfo = fileListView.getListFileAndFileDirRequestInfo();
        requestInfo.fileBaseGuid = fileBaseGuid;
        requestInfo.parentDirId = requestInfo.parentDirId.equals("") ? fileBaseGuid :
                requestInfo.parentDirId;
        Map<String, Integer> integerMap = (Map<String, Integer>) requestInfo.getMap().get("integerMap");
        List<String> intsList = (List<String>) requestInfo.getMap().get("intsMap");
        Map<String, String> stringMap = (Map<String, String>) requestInfo.getMap().get("stringMap");
        model.getFileList(stringMap, integerMap, intsList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileAndFileDirResponseInfo response) {
                        // On success the view gets the page and the total page count. A failed
                        // status or an error passes null instead, and the refresh view is removed
                        // in every case.
                        if (response.isStatus()) {
                            List<FileInfo> list = response.getData().getList();
                            int totalPages = response.getData().getTotalPage();
                            fileListView.setMaxPage(totalPages);
                            fileListView.loadFileList(list);
                        } else {
                            fileListView.showToast(response.getMsg());
                            fileListView.loadFileList(null);
                        }
                        fileListView.removeRefreshView();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        fileListView.showToast("加载文件失败");
                        fileListView.loadFileList(null);
                        fileListView.removeRefreshView();
                    }
                });
    }
}

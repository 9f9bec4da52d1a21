/*
 * Wraps the file list's network calls as RxJava Observables, mostly by handing maps and JSON
 * arrays straight to the RetrofitHelper singleton; parameter and storage lookups go through
 * RetrofitHelper2 instead. Three methods chain two requests with flatMap. getBaseDate reads the
 * file base list, stores its GUID in the PublicResource singleton and then asks for the storage
 * address. deleteFileBase checks the user's rights before deleting, and fileDirCreate creates a
 * folder and then reloads the list. A failed first step in these chains throws, so the subscriber
 * gets onError and the second request is never sent.
 */
package com.alnelix.fast.filelist.model;

import android.content.Context;

import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.http.RetrofitHelper2;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.CreateGroupResponseInfo;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.ListFileAndFileDirRequestInfo;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.info.ListFileBaseGroupByConditionResponseInfo;
import com.alnelix.fast.info.ListRoleAndAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListSelectFileBasePerPubResponseInfo;
import com.alnelix.fast.info.ListStorageByConditionResponseInfo;
import com.alnelix.fast.info.ListVirtualRealFileByConditionResponseInfo;
import com.alnelix.fast.info.PreDownLoadResponseInfo;
import com.alnelix.fast.info.RenameResponseInfo;
import com.alnelix.fast.info.UploadResponseInfo;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 返回的Observable均未调用subscribeOn和observeOn，线程切换由调用方完成
 */
public class FileListModel {

    /**
     * Handed to RetrofitHelper.getInstance or RetrofitHelper2.getInstance on every call; no helper
     * reference is kept in a field.
     */
    Context context;

    public FileListModel(Context context) {
        this.context = context;
    }

    /**
     * 获取文件和文件夹列表
     */
    public Observable<ListFileAndFileDirResponseInfo> getFileList(Map<String, String> stringMap, Map<String, Integer> integerMap, List<String> ints) {
        // ints is read for this log before the request is built, so passing null fails here with a
        // NullPointerException.
        MyLog.i("getFileList: "+ints.size());
        // All three collections go to the helper unchanged; nothing is checked or built in this
        // method.
        return RetrofitHelper.getInstance(context).listFileAndFileDir(stringMap,integerMap, ints);
    }

    public Observable<ListFileBaseGroupByConditionResponseInfo> listFileBaseGroupByCondition() {
        return RetrofitHelper.getInstance(context).listFileBaseGroupByCondition();

    }
    //根据个人存储、公共存储的type记录filebaseGuid，再获取存储信息
    public Observable<ListStorageByConditionResponseInfo> getBaseDate(Map<String, Integer> integerMap) {
        // First request: the file base list selected by the values in integerMap.
        Observable<ListSelectFileBasePerPubResponseInfo> listSelectFileBasePerPubResponseInfoObservable = RetrofitHelper.getInstance(context).listSelectFileBasePerPub(integerMap);
        // flatMap holds back the storage lookup until the first reply arrives and then replaces
        // that reply, so subscribers only ever see the ListStorageByConditionResponseInfo.
        return listSelectFileBasePerPubResponseInfoObservable.flatMap(new Function<ListSelectFileBasePerPubResponseInfo, Observable<ListStorageByConditionResponseInfo>>() {
            @Override
            public Observable<ListStorageByConditionResponseInfo> apply(@io.reactivex.annotations.NonNull ListSelectFileBasePerPubResponseInfo listSelectFileBasePerPubResponseInfo) throws Exception {
                // A false status throws inside apply, which RxJava delivers to the subscriber's
                // onError instead of sending the second request.
                if(listSelectFileBasePerPubResponseInfo.isStatus()){
                    // An empty data list has no file base to read, so it ends the chain like a
                    // false status.
                    int fileBaseType = 0;
                    if (listSelectFileBasePerPubResponseInfo.getData().size()!=0){
                        // Only the first entry is used; any later entries in data are ignored.
                        fileBaseType = listSelectFileBasePerPubResponseInfo.getData().get(0).getFilebaseType();
                    }else {
                        throw new Exception("获取文件信息失败");
                    }//fileBaseType为0时是个人文件库
                    if (fileBaseType == 0){
                        PublicResource.getInstance().setPersonFileBaseGuid(listSelectFileBasePerPubResponseInfo.getData().get(0).getFilebaseGuid());
                    }else {
                        PublicResource.getInstance().setPublicFileBaseGuid(listSelectFileBasePerPubResponseInfo.getData().get(0).getFilebaseGuid());
                    }
                    //根据storageCode查询文件的服务器地址

                    Map<String, String> requestMap = new HashMap<>();
                    // The storage lookup is keyed by the fixed code STORAGE_ADDRESS plus the
                    // tenant of that same first entry.
                    requestMap.put("storageCode","STORAGE_ADDRESS");
                    requestMap.put("tenantId",listSelectFileBasePerPubResponseInfo.getData().get(0).getTenantId());
                    // The second request goes through RetrofitHelper2, and its result becomes the
                    // only output of the chain.
                    return listStorageByCondition(requestMap);
                }else {
                    throw new Exception("获取文件信息失败");
                }
            }
        });
    }

    public Observable<CommonResponseInfo> getParameter(Map<String, String> stringMap, Map<String, Integer> stringIntegerMap) {
        // Unlike the file operations, parameter queries go through RetrofitHelper2.
        return RetrofitHelper2.getInstance(context).getParameter(stringMap, stringIntegerMap);
    }
    /**
     * Same query as above, without the integer map.
     */
    public Observable<CommonResponseInfo> getParameter(Map<String, String> stringMap) {
        return RetrofitHelper2.getInstance(context).getParameter(stringMap);
    }
    //其实是获取服务器地址
    public Observable<ListStorageByConditionResponseInfo> listStorageByCondition(Map<String, String> requestMap){
        return RetrofitHelper2.getInstance(context).listStorageByCondition(requestMap);
    }

    public Observable<CommonResponseInfo> copyFileToFileBase(Map<String, String> stringMap , JSONArray virualGuids) {
        return RetrofitHelper.getInstance(context).copyFileToFileBase(stringMap, virualGuids);

    }

    public Observable<CommonResponseInfo> deleteVirtualFileByGuids(Map<String, String> stringMap, JSONArray virualfileGuids){
        return RetrofitHelper.getInstance(context).deleteVirtualFileByGuids(stringMap,virualfileGuids);
    }

    public Observable<CommonResponseInfo> moveFileToFileBase(Map<String, String> stringMap, JSONArray virtualGuids){
        return RetrofitHelper.getInstance(context).moveFileToFileBase(stringMap, virtualGuids);
    }

    public Observable<RenameResponseInfo> updateVirtualFile(Map<String, String> stringMap) {
        return RetrofitHelper.getInstance(context).updateVirtualFile(stringMap);
    }

    public Observable<CreateGroupResponseInfo> createOrUpdateFileBase(Map<String, String> stringMap, Map<String, Integer> filebaseType, boolean isForCreate) {
        return RetrofitHelper.getInstance(context).createOrUpdateFileBase(stringMap, filebaseType);
    }

    //有GRO_DELETEGROUP权限或是群创建者才可删除
    public Observable<CommonResponseInfo> deleteFileBase(Map<String, String> stringMap, GroupInfo groupInfo){
        // The rights check runs for the current user id from PublicResource against the
        // filebaseGuid entry of stringMap.
        Observable<ListRoleAndAuthsByUserResponseInfo> listRoleAndAuthsByUserResponseInfoObservable = RetrofitHelper.getInstance(context).listRoleAndAuthsByUser(PublicResource.getInstance().getUserId(), stringMap.get("filebaseGuid"), true, 2);
        return listRoleAndAuthsByUserResponseInfoObservable.flatMap(new Function<ListRoleAndAuthsByUserResponseInfo, Observable<CommonResponseInfo>>() {
            @Override
            public Observable<CommonResponseInfo> apply(ListRoleAndAuthsByUserResponseInfo listRoleAndAuthsByUserResponseInfo) throws Exception {
                // || stops at the first true operand, so the creator comparison runs only when
                // GRO_DELETEGROUP is missing. In that case groupInfo and its creator id must be
                // non-null, or the call fails with a NullPointerException.
                if (listRoleAndAuthsByUserResponseInfo.getData().getAuthCodes().contains("GRO_DELETEGROUP")
                        ||groupInfo.getCreateMemberId().equals(PublicResource.getInstance().getUserId())){
                    // The delete reuses the same stringMap that supplied the filebaseGuid for the
                    // check.
                    return RetrofitHelper.getInstance(context).deleteFileBase(stringMap);

                }else {
                    // A refusal reaches the subscriber as onError with this message, and no delete
                    // request goes out.
                    throw new Exception("对不起您没有删除权限");
                }

            }
        });

    }

    public Observable<PreDownLoadResponseInfo> preDownload(Map<String,String> parameterMap){
        return RetrofitHelper.getInstance(context).preDownload(parameterMap);
    }

    public Observable<UploadResponseInfo> uploadAndInsertFileInfo(Map<String, String> stringStringMap, Map<String, Integer> integerMap, Map<String, Long> longMap) {
        return RetrofitHelper.getInstance(context).uploadAndInsertFileInfo(stringStringMap, integerMap, longMap);
    }

    //创建文件夹成功后重新获取文件列表
    public Observable<ListFileAndFileDirResponseInfo> fileDirCreate( Map<String, String> params,  ListFileAndFileDirRequestInfo listFileAndFileDirRequestInfo) {
        // Only filebaseGuid and virtualfileName are read from params.
        Observable<CommonResponseInfo> commonResponseInfoObservable = RetrofitHelper.getInstance(context).fileDirCreate(params);
        // The list reload starts only after the create reply has arrived.
        return commonResponseInfoObservable.flatMap(new Function<CommonResponseInfo, Observable<ListFileAndFileDirResponseInfo>>() {
            @Override
            public Observable<ListFileAndFileDirResponseInfo> apply(@io.reactivex.annotations.NonNull CommonResponseInfo commonResponseInfo) throws Exception {
                // A failed create throws the server's own message, so onError carries the reason
                // the server gave.
                if (commonResponseInfo.isStatus()){
                    String filebaseGuid = params.get("filebaseGuid");
                    // These assignments change the caller's request object in place, so it keeps
                    // the new file base, the empty sort field and the resolved parent after the
                    // call.
                    listFileAndFileDirRequestInfo.fileBaseGuid= filebaseGuid;
                    listFileAndFileDirRequestInfo.sortField="";
                    // An empty parentDirId is replaced by the file base GUID. For example, "" with
                    // filebaseGuid "G" becomes "G", while "D1" stays "D1".
                    listFileAndFileDirRequestInfo.parentDirId = listFileAndFileDirRequestInfo.parentDirId.equals("")?filebaseGuid:listFileAndFileDirRequestInfo.parentDirId;

                    // The three maps are read from getMap() under the keys integerMap, intsMap and
                    // stringMap with unchecked casts, so a value of another type fails only when
                    // it is used.
                    Map<String, Integer> integerMap = (Map<String, Integer>) listFileAndFileDirRequestInfo.getMap().get("integerMap") ;
                    List<String> strings = (List<String>) listFileAndFileDirRequestInfo.getMap().get("intsMap");
                    Map<String, String> stringStringMap = (Map<String, String>) listFileAndFileDirRequestInfo.getMap().get("stringMap");
                    // The new folder's name is added to the string parameters before the list is
                    // requested again.
                    stringStringMap.put("virtualfileName",params.get("virtualfileName"));
                    return getFileList(stringStringMap,integerMap,strings);
                }else {
                    throw new Exception(commonResponseInfo.getMsg());
                }
            }
        });


    }

    public Observable<PreDownLoadResponseInfo> downLoadFile(FileInfo fileInfo) {
        // Only virtualfileGuid goes into the request; no other field of fileInfo is sent.
        Map<String,String> stringStringMap = new HashMap<>();
        stringStringMap.put("virtualfileGuid",fileInfo.getVirtualfileGuid());
        return preDownload(stringStringMap);
    }

    /**
     * 转化virtualFile和realFile
     */
    public Observable<ListVirtualRealFileByConditionResponseInfo> listVirtualRealFileByCondition(JSONArray virtualfileGuidArray) {

        return RetrofitHelper.getInstance(context).listVirtualRealFileByCondition(virtualfileGuidArray);
    }

    /**
     * 查询已删除文件信息
     * @param stringStringMap
     * @return
     */
    public Observable<ListFileAndFileDirResponseInfo> listDeletedFile(Map<String, String> stringStringMap,List<String> list) {
        // The string parameters and the list are forwarded to the helper as given.
        return RetrofitHelper.getInstance(context).listDeletedFile(stringStringMap,list);

    }

    public Observable<CommonResponseInfo> restoreOrCompletedDel(Map<String, String> map, JSONArray jsonArray) {
        return RetrofitHelper.getInstance(context).restoreOrCompletedDel(map, jsonArray);
    }
}

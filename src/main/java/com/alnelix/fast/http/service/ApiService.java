/*
 * Declares the server's HTTP API as a Retrofit interface: each method names a POST path and
 * returns an RxJava Observable, so the request goes out only when something subscribes, and the
 * converted reply or the error arrives through that stream. Login posts a converted request
 * object, a few calls send no parameters, and the rest are form-encoded, with Retrofit merging
 * every @FieldMap and @Field argument into one body. The download call is marked @Streaming, so
 * its body is read from the connection rather than buffered whole. Boolean, int and long arguments
 * go out as their text, for example true as "true" and 3 as "3".
 */
package com.alnelix.fast.http.service;

import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.CreateGroupResponseInfo;
import com.alnelix.fast.info.GetListUsersByConditionResponseInfo;
import com.alnelix.fast.info.ListAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.info.ListFileBaseGroupByConditionResponseInfo;
import com.alnelix.fast.info.ListRoleAndAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListSelectFileBasePerPubResponseInfo;
import com.alnelix.fast.info.ListStorageByConditionResponseInfo;
import com.alnelix.fast.info.ListVirtualRealFileByConditionResponseInfo;
import com.alnelix.fast.info.LoginByCasInfo;
import com.alnelix.fast.info.LoginRequestInfo;
import com.alnelix.fast.info.LoginResponseInfo;
import com.alnelix.fast.info.PreDownLoadResponseInfo;
import com.alnelix.fast.info.RenameResponseInfo;
import com.alnelix.fast.info.UploadResponseInfo;
import com.alnelix.fast.linkman.GetColumnResponseInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * Overloads share names but not always paths: the one-map listAuthsByUser posts to
 * listAuthByCondition while the two-map one posts to listAuthsByUser, and both getParameter
 * overloads post to StorageController/getStorage.
 */
public interface ApiService {

    /**
     * The argument becomes the request body through the registered converter rather than form
     * fields, so how LoginRequestInfo serializes decides what the server receives.
     */
    @POST("UserInfoController/login")
    Observable<LoginResponseInfo> login(@Body LoginRequestInfo loginRequestInfo);

    /**
     * Each map entry becomes one form field; Retrofit rejects a map holding a null key or a null
     * value, so unset entries must be removed before the call.
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginBycas")
    Observable<LoginByCasInfo> loginBycas(@FieldMap Map<String, String> loginRequestInfo);

    /**
     * No parameters and no form encoding, so this POST carries an empty body.
     */
    @POST("UserInfoController/getUserInfoByUserId")
    Observable<LoginResponseInfo> getUserInfoByUserId();

    /**
     * Same path as getUserInfoByUserId, but the reply stays an untyped Gson JsonObject that
     * callers read by member name.
     */
    @POST("UserInfoController/getUserInfoByUserId")
    Observable<JsonObject> getUserInfoByUserIdNToken();

    @POST("FileBaseController/listFileBaseGroupByCondition")
    Observable<ListFileBaseGroupByConditionResponseInfo>listFileBaseGroupByCondition();

    // listAuthByCondition
    @FormUrlEncoded
    @POST("AuthController/listAuthByCondition")
    Observable<ListAuthsByUserResponseInfo>listAuthsByUser(@FieldMap Map<String, String> stringMap);


    /**
     * Retrofit appends the entries of both maps to one form body; a key present in both maps is
     * sent twice, not merged.
     */
    @FormUrlEncoded
    @POST("AuthController/listAuthsByUser")
    Observable<ListAuthsByUserResponseInfo> listAuthsByUser(
            @FieldMap Map<String, String> stringMap,
            @FieldMap Map<String, Integer> integerMap);


    /**
     * The reply is handed over unconverted; the subscriber must read it and then close it to
     * release the connection, as OkHttp requires.
     */
    @POST("UserInfoController/getVerifyCode")
    Observable<ResponseBody> getVerifyCode();

    /**
     * The Java name differs from the path: this posts to ParameterController/getParameter.
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<CommonResponseInfo> selectSystemParameterByCode(
            @FieldMap Map<String, String> stringMap,
            @FieldMap Map<String, Integer> integerMap);

    @FormUrlEncoded
    @POST("FileBaseController/createOrUpdateFileBase")
    Observable<CreateGroupResponseInfo>createOrUpdateFileBase(
            @FieldMap Map<String, String> stringMap,
            @FieldMap Map<String, Integer> integerMap);

    @FormUrlEncoded
    @POST("UserInfoController/getListUsersByCondition")
    Observable<GetListUsersByConditionResponseInfo>getListUsersByCondition(@Field("columnId") String columnId,
                                                                           @Field("userIdList") JSONArray userIdList);

    @FormUrlEncoded
    @POST("FileBaseController/listMemberByCondition")
    Observable<LoginResponseInfo>listMemberByCondition(@Field("filebaseGuid")String filebaseGuid);

    /**
     * Shares StorageController/getStorage with the one-map overload and with
     * listStorageByCondition; only the declared reply types differ.
     */
    @FormUrlEncoded
    @POST("StorageController/getStorage")
    Observable<CommonResponseInfo>getParameter(@FieldMap Map<String, String> stringMap,
                                               @FieldMap Map<String, Integer> integerMap);

    /**
     * Only Integer fields are sent, which is the shape ListSelectFileBasePerPubRequestInfo.getMap
     * returns.
     */
    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Observable<ListSelectFileBasePerPubResponseInfo>listSelectFileBasePerPub(@FieldMap Map<String, Integer> integerMap);

    @FormUrlEncoded
    @POST("FileBaseController/deleteFileBase")
    Observable<CommonResponseInfo>deleteFileBase(@FieldMap Map<String, String> stringMap);

    /**
     * The member array travels as a single field holding its JSON text, not as repeated fields.
     */
    @FormUrlEncoded
    @POST("FileBaseController/addMemberToFileBase")
    Observable<CommonResponseInfo>addMemberToFileBase(@Field("filebaseGuid") String filebaseGuid,
                                                      @Field("cfbMembers") JSONArray cfbMembers);
    @FormUrlEncoded
    @POST("FileBaseController/removeMemberFromFileBase")
    Observable<CommonResponseInfo>removeMemberFromFileBase(@Field("filebaseGuid") String filebaseGuid,
                                                           @Field("filebaseMembers") JSONArray filebaseMembers);
    @FormUrlEncoded
    @POST("RecycleBinController/restoreOrCompletedDel")
    Observable<CommonResponseInfo>restoreOrCompletedDel(@FieldMap Map<String,String> map,
                                                        @Field("deleteVirtualGuids") JSONArray deleteVirtualGuids);

    @FormUrlEncoded
    @POST("FileController/listVirtualRealFileByCondition")
    Observable<ListVirtualRealFileByConditionResponseInfo>listVirtualRealFileByCondition(@Field("virtualfileGuidArray") JSONArray virtualfileGuidArray);
    /**
     * Unlike the JSONArray fields, a List is sent as repeated fields: ["1","2"] becomes
     * virtualfileTypeArray=1&virtualfileTypeArray=2, and an empty list adds nothing.
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
    Observable<ListFileAndFileDirResponseInfo>listFileAndFileDir(@FieldMap Map<String, String> stringMap,
                                                                 @FieldMap Map<String, Integer> integerMap,
                                                                 @Field("virtualfileTypeArray") List<String> virtualfileTypeArray);

    @POST("UserInfoController/getUserColumnByUserId")
    Observable<GetColumnResponseInfo> getUserColumnByUserId();

    @FormUrlEncoded
    @POST("FileController/moveFileToFileBase")
    Observable<CommonResponseInfo>moveFileToFileBase(@FieldMap Map<String, String> stringMap,
                                                    @Field("virtualFileGuids")JSONArray virtualFileGuids);

    @FormUrlEncoded
    @POST("FileController/copyFileToFileBase")
    Observable<CommonResponseInfo>copyFileToFileBase(@FieldMap Map<String, String> stringMap,
                                                     @Field("virtualFileGuids")JSONArray virtualFileGuids);
    @FormUrlEncoded
    @POST("FileController/fileDirCreate")
    Observable<CommonResponseInfo>fileDirCreate(@FieldMap Map<String, String> stringMap);
    @FormUrlEncoded
    @POST("FileController/deleteVirtualFileByGuids")
    Observable<CommonResponseInfo>deleteVirtualFileByGuids(@FieldMap Map<String, String> stringMap,
                                                           @Field("virtualfileIds")JSONArray virtualfileIds);
    @FormUrlEncoded
    @POST("StorageController/getStorage")
    Observable<CommonResponseInfo>getParameter(@FieldMap Map<String, String> stringMap);
    @FormUrlEncoded
    @POST("FileController/updateVirtualFile")
    Observable<RenameResponseInfo>updateVirtualFile(@FieldMap Map<String, String> stringMap);
    /**
     * The String, Integer and Long maps merge into one form body, a Long such as 1048576 written
     * as "1048576"; it is form-encoded, not multipart, so no file content goes with it.
     */
    @FormUrlEncoded
    @POST("FileController/uploadAndInsertFileInfo")
    Observable<UploadResponseInfo>uploadAndInsertFileInfo(@FieldMap Map<String, String> stringMap,
                                                            @FieldMap Map<String, Integer> integerMap,
                                                            @FieldMap Map<String, Long> longMap);
    /**
     * Third method on StorageController/getStorage, parsing the reply as
     * ListStorageByConditionResponseInfo.
     */
    @FormUrlEncoded
    @POST("StorageController/getStorage")
    Observable<ListStorageByConditionResponseInfo>listStorageByCondition(@FieldMap Map<String, String> stringMap);
    // 预下载
    @FormUrlEncoded
    @POST("DownloadFileController/preDownload")
    Observable<PreDownLoadResponseInfo> preDownload(@FieldMap Map<String, String> stringMap);


    // 下载
    @FormUrlEncoded
    @POST("DownloadFileController/download")
    @Streaming
    Observable<ResponseBody> download(@FieldMap Map<String, String> map);
    // RecycleBinController/listDeletedFile 获取回收站列表
    @FormUrlEncoded
    @POST("RecycleBinController/listDeletedFile")
    Observable<ListFileAndFileDirResponseInfo>listDeletedFile(@FieldMap Map<String, String> stringMap,
                                                              @Field("virtualfileTypeArrayStr")List<String> virtualfileTypeArrayStr);


    // 获取角色权限
    @FormUrlEncoded
    @POST("AuthController/listRoleAndAuthsByUser")
    Observable<ListRoleAndAuthsByUserResponseInfo>listRoleAndAuthsByUser(@Field("userId")String userId,
                                                                         @Field("userbaseGuid")String userbaseGuid,
                                                                         @Field("isAdmin")boolean isAdmin,
                                                                         @Field("roleType")int roleType);

}

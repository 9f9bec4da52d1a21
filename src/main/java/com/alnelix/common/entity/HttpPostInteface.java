/*
 * Declares the server endpoints as Retrofit POST calls whose paths are resolved against the base
 * URL given when the client is built; the Api classes pass PublicData's base URL. Most calls are
 * form-encoded, sending either single named fields or a FieldMap whose keys become form field
 * names. upload is the only multipart call. Each response body is converted into the declared
 * model type, with some wrapped in BaseResultEntity.
 */
package com.alnelix.common.entity;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.info.InsertInfo;
import com.alnelix.common.entity.info.LoginByCasInfo;
import com.alnelix.common.entity.info.LoginByMobileInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.entity.info.StorageAddressInfo;
import com.alnelix.common.entity.info.UploadInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.ui.author.model.AuthorInfo;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.topic.model.TopicInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Describe: 存放所有请求地址
 */

public interface HttpPostInteface {
    /**
     * Every map entry becomes one form field, so the caller supplies the field names.
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCensorPersonList")
    Call<CensorPersonInfo> censorPerson(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("UserInfoController/getCreUserListByPrivilige")
    Call<AuthorInfo> getCreUserListByPrivilige(@Field("") String arg);

    /**
     * The shape of the request comes entirely from the caller's map; the reply is parsed as
     * TopicInfo.
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreFolder")
    Call<TopicInfo> getCreFolder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptMainController/getManuscriptByPage")
    Call<ManuscriptByPageInfo> getManuscriptByPage(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("ManuscriptMainController/getRecycleManuscriptByPage")
    Call<ManuscriptByPageInfo> getRecycleManuscriptByPage(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("StorageController/getStorage")
    Call<StorageAddressInfo> getStorage(@FieldMap Map<String, String> map);

    /**
     * This method and the next two all post to ParameterController/getParameter; they differ only
     * in the form fields sent and in how the reply is parsed.
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(@Field("parameterCode") String parameterCode);

    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(@FieldMap Map<String, String> param);


    /**
     * Both login calls send one form field named key and differ only in endpoint and result type.
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginBycas")
    Call<LoginByCasInfo> loginBycas(@Field("key") String key);

    @FormUrlEncoded
    @POST("UserInfoController/loginByMobile")
    Call<LoginByMobileInfo> loginByMobile(@Field("key") String key);


    /**
     * name becomes the whole relative path, so the caller picks the upload endpoint; by default
     * Retrofit percent-encodes a slash inside it. redirectParam goes into the URL query, and file
     * is sent as a single multipart part.
     */
    @Multipart
    @POST("{name}")
    Call<UploadInfo> upload(@Path("name") String name, @Query("redirectParam") String redirectParam, @Part MultipartBody.Part file);

    /**
     * BaseResultEntity wraps the payload, with FileAndDirData as its data type.
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
    Call<BaseResultEntity<FileAndDirData>> listFileAndFileDir(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("FileController/uploadAndInsertFileInfo")
    Call<InsertInfo> uploadAndInsertFileInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Call<BaseResultEntity<List<FileBaseData>>> listSelectFileBasePerPub(@Field("filebaseType") String arg);

    /**
     * Same endpoint as getParameter, but the reply is parsed as a list of FastUrlData.
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<BaseResultEntity<List<FastUrlData>>> getResourceUrl(@Field("parameterCode")String arg);


    @FormUrlEncoded
    @POST("ManuscriptMainController/lockOrUnlockManuscript")
    Call<CommInfo> lockOrUnlockManuscript(@FieldMap Map<String, String> param);

    /**
     * Sends one form field, mainType.
     */
    @FormUrlEncoded
    @POST("RecycleController/clearManuscriptRecycle")
    Call<CommInfo> clearManuscriptRecycle(@Field("mainType")String mainType);

    /**
     * Called by AuditTaskApi.
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getCensorTaskManuscriptByPage")
    Call<ManuscriptByPageInfo> getCensorTaskManuscriptByPage(@FieldMap Map<String, String> param);
}

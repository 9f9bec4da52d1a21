/*
 * Declares Retrofit endpoints for a remote data service: a Retrofit instance turns the interface
 * into a client, each method maps to one HTTP call, and each returns a Call that sends nothing
 * until execute or enqueue runs; a Call runs only once, so a retry needs clone. The paths have no
 * leading slash, so they append to the base URL's path, which Retrofit requires to end in a slash,
 * and they span several service prefixes: cas, AppVerifyService, downloadmanager and cre.
 */
package com.alnelix.dysourcedata.api;

import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.dysourcedata.sourcedata.model.CancelCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdResp;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionReq;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoResp;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.UpdateFolderResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.UpdateResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.UpdateResourceResp;
import com.alnelix.dysourcedata.sourcedata.model.UploadFileResp;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Bodies built from request objects pass through the configured converter, and the String results
 * require a converter that can produce plain strings. Most methods fix Content-Type as text/plain
 * UTF-8, getSourceMission as text/html, while sourceDataLogin and queryUserInfoByToken set none.
 * uploadFile sends resourceId as an HTTP header, not a form field, beside one prebuilt multipart
 * part that carries its own name and headers. The two getCollect overloads hit the same GET;
 * Retrofit drops null query values, so passing null as name yields the same URL as the
 * seven-argument form. cancelCollect sends its four values as DELETE query parameters, with no
 * body.
 */
public interface ApiInterface {
    /**
     * 重要数据中心，登录认证
     *
     * @param request
     * @return
     */
    @POST("cas/api/login")
    Call<SourceDataLoginResp> sourceDataLogin(@Body SourceDataLoginReq request);

    /**
     * 重要数据中心，登录认证,查询是否超级管理员
     *
     * @param request
     * @return
     */
    @POST("AppVerifyService/api/queryUserInfoByToken")
    Call<QueryUserInfoResp> queryUserInfoByToken(@Body QueryUserInfoReq request);

    /**
     * 重要数据中心，搜索接口
     *
     * @param request
     * @return
     */
    @Headers({"Content-Type:text/plain;charset=utf-8"})
    @POST("cre/api/search")
    Call<String> sourceSearch(@Body SourceSearchReq request);

    /**
     * 获取下载下载任务
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/html;charset=UTF-8")
    @POST("downloadmanager/api/download/task/load")
    Call<GetSourceMissionResp> getSourceMission(@Body GetSourceMissionReq request);

    /**
     * 获取加载或者新建的数据应用
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/app/load")
    Call<String> loadApp(@Body LoadAppReq request);

    /**
     * 数据上传之前获取资源id
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/app/resource")
    Call<GetResourceIdResp> getResourceId(@Body GetResourceIdReq request);

    /**
     * 重要数据中心 数据上传
     *
     */
    @Multipart
    @POST("cre/api/app/uploadFile")
    Call<UploadFileResp> uploadFile(@Header("resourceId") String resourceId, @Part MultipartBody.Part file);

    /**
     * 重要数据中心 更新资源
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/update")
    Call<UpdateResourceResp> updateResource(@Body UpdateResourceReq request);

    /**
     * 重要数据中心 更新资源文件夹内容
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/folder/update")
    Call<String> updateFolderResource(@Body UpdateFolderResourceReq request);

    /**
     * 重要数据中心 资源访问控制
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/acl")
    Call<AclResourceResp> aclResource(@Body AclResourceReq request);

    /**
     * 重要数据中心 添加文件夹
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/folder/add")
    Call<String> addFolder(@Body AddFolderReq request);

    /**
     * 重要数据中心 收藏
     *
     * @param request
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/user/folder/resourceLink")
    Call<DoCollectResp> doCollect(@Body DoCollectReq request);

    /**
     * 重要数据中心 收藏列表
     *
     * @param userId
     * @param type
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @GET("cre/api/user/folder/resourceLink")
    Call<String> getCollect(@Query("userId") String userId,
                                   @Query("type") String type,
                                   @Query("folderId") String folderId,
                                   @Query("start") String start,
                                   @Query("limit") String limit,
                                   @Query("needFileInfo") String needFileInfo,
                                   @Query("needResourceInfo") String needResourceInfo,
                                   @Query("name") String name);

    /**
     * 重要数据中心 收藏列表
     *
     * @param userId
     * @param type
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @GET("cre/api/user/folder/resourceLink")
    Call<String> getCollect(@Query("userId") String userId,
                                   @Query("type") String type,
                                   @Query("folderId") String folderId,
                                   @Query("start") String start,
                                   @Query("limit") String limit,
                                   @Query("needFileInfo") String needFileInfo,
                                   @Query("needResourceInfo") String needResourceInfo);

    /**
     * 重要数据中心 取消收藏
     *
     * @param userId
     * @param type
     * @param folderId
     * @param id
     * @return
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @DELETE("cre/api/user/folder/resourceLink")
    Call<CancelCollectResp> cancelCollect(@Query("userId") String userId,
                                                 @Query("type") String type,
                                                 @Query("folderId") String folderId,
                                                 @Query("id") String id);

}

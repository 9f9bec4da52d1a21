/*
 * Declares the Retrofit endpoints for token-based user lookup, login, resource search, folder and
 * resource updates, app loading, resource id lookup and file upload. Each method returns an
 * unexecuted Call that the caller must execute or enqueue to send the request. Paths are relative,
 * so they resolve against the base URL the Retrofit instance is built with.
 */
package com.alnelix.sourcedata.api;

import com.alnelix.sourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdResp;
import com.alnelix.sourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoResp;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceResp;
import com.alnelix.sourcedata.sourcedata.model.UploadFileResp;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {


    /**
     * Looks up user details from a token carried in the JSON-mapped request body; no static
     * headers are added.
     */
    @POST("AppVerifyService/api/queryUserInfoByToken")
    Call<QueryUserInfoResp> queryUserInfoByToken(@Body QueryUserInfoReq queryUserInfoReq);


    /**
     * The login call declares no text/plain header, unlike the cre endpoints below.
     */
    @POST("cas/api/login")
    Call<SourceDataLoginResp> sourceDataLogin(@Body SourceDataLoginReq sourceDataLoginReq);

    /**
     * The Content-Type header is fixed to text/plain, and the reply is declared as a raw String,
     * so the caller parses the result itself.
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/search")
    Call<String> sourceSearch(@Body SourceSearchReq sourceSearchReq);

    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/folder/add")
    Call<String> addFolder(@Body AddFolderReq addFolderReq);

    /**
     * Sends the same text/plain header, but the reply maps to a typed response object rather than
     * a String.
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/update")
    Call<UpdateResourceResp> updateResource(@Body UpdateResourceReq updateResourceReq);


    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/resource/folder/update")
    Call<String> updateFolderResource(@Body UpdateFolderResourceReq updateFolderResourceReq);

    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/app/load")
    Call<String> loadApp(@Body LoadAppReq loadAppReq);

    /**
     * Returns a typed response, which may supply the resource id that the upload call below needs.
     */
    @Headers("Content-Type:text/plain;charset=utf-8")
    @POST("cre/api/app/resource")
    Call<GetResourceIdResp> getResourceId(@Body GetResourceIdReq getResourceIdReq);

    /**
     * A multipart upload where the resource id travels as an HTTP header and the file as a single
     * body part.
     */
    @Multipart
    @POST("cre/api/app/uploadFile")
    Call<UploadFileResp> uploadFile(@Header("resourceId") String resourceId, @Part MultipartBody.Part body);

}

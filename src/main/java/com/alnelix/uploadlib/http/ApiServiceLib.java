/*
 * Retrofit turns each method here into a form-encoded POST, except download, which is also a form
 * POST but streamed. The five ManuscriptController calls hand back the reply parsed as a raw
 * JsonObject inside an RxJava Observable, and nothing is sent until that Observable is subscribed.
 */
package com.alnelix.uploadlib.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * The calls the transfer tasks make: the manuscript service's save, submit, audit and unlock, and
 * the file library's download. Paths are relative to RetrofitHelperLib.baseUrl.
 */
public interface ApiServiceLib {

    /**
     * Both maps' entries go into the same form body, so text and integer fields travel together;
     * Retrofit rejects a null key or value in either map when it builds the request.
     */
    @FormUrlEncoded
    @POST("ManuscriptController/saveManuscript.do")
    Observable<JsonObject> saveManuscript(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ManuscriptController/submitManuscript.do")
    Observable<JsonObject> submitManuscript(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/auditManuscript.do")
    Observable<JsonObject> auditManuscript(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ManuscriptController/auditAddCensorAuditor.do")
    Observable<JsonObject> auditAddCensorAuditor(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/unlockManuscript.do")
    Observable<JsonObject> unlockManuscript(@FieldMap Map<String, String> map);

    @Streaming
    @FormUrlEncoded
    @POST("DownloadFileController/download")
    Observable<ResponseBody> download(@Field("fileGuid") String fileGuid);
}

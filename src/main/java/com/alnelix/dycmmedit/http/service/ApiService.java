/*
 * Declares the service's endpoints for Retrofit, which generates the implementation. Each method
 * maps to one POST of a url-encoded form to a path under the base address and returns an RxJava 2
 * Observable of the Gson-parsed body. Fixed fields are bound with @Field. Open-ended ones use
 * @FieldMap, which writes each map entry as a form field from the value's toString, and Retrofit
 * throws on a null key or value. Paths are relative, so they resolve against the address given to
 * the Retrofit builder.
 */
package com.alnelix.dycmmedit.http.service;

import com.alnelix.dycmmedit.info.ResultCensorStrategyExist;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultGetCreFolder;
import com.alnelix.dycmmedit.info.ResultGetCreUserList;
import com.alnelix.dycmmedit.info.ResultGetHojeCloumn;
import com.alnelix.dycmmedit.info.ResultLoadManuscriptInfo;
import com.alnelix.dycmmedit.info.ResultSaveManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The manuscript service (all form POSTs, relative to the DYCMMEdit address). The save, submit,
 * audit and unlock paths are the ones uploadlib's tasks call.
 */
public interface ApiService {

    /**
     * Login takes its two values as named fields rather than a map.
     */
    @FormUrlEncoded
    @POST("LoginController/loginNewH5.do")
    Observable<UserInfo> login(@Field("userCode") String userCode, @Field("token") String token);

    @FormUrlEncoded
    @POST("ManuscriptController/getManuscriptList.do")
    Observable<JsonObject> getManuscriptList(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    /**
     * The parsed answer wraps the manuscript in data.manuscript.
     */
    @FormUrlEncoded
    @POST("ManuscriptController/loadManuscript.do")
    Observable<ResultLoadManuscriptInfo> loadManuscript(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/lockManuscript.do")
    Observable<ResultCommonInfo> lockManuscript(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ManuscriptController/unlockManuscript.do")
    Observable<ResultCommonInfo> unlockManuscript(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/saveManuscript.do")
    Observable<ResultSaveManuscriptInfo> saveManuscript(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ManuscriptController/submitManuscript.do")
    Observable<ResultCommonInfo> submitManuscript(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/auditManuscript.do")
    Observable<ResultCommonInfo> auditManuscript(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ManuscriptController/auditAddCensorAuditor.do")
    Observable<ResultCommonInfo> auditAddCensorAuditor(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/censorStrategyExist.do")
    Observable<ResultCensorStrategyExist> censorStrategyExist(@FieldMap Map<String, String> map);

    /**
     * The int is sent in decimal as manuscripttype next to the map's entries.
     */
    @FormUrlEncoded
    @POST("ManuscriptController/createWechatManuscript.do")
    Observable<ResultSaveManuscriptInfo> createWechatManuscript(@FieldMap Map<String, String> map, @Field("manuscripttype") int manuscriptType);

    @FormUrlEncoded
    @POST("ManuscriptController/delManuscript.do")
    Observable<ResultCommonInfo> delManuscript(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/getWechatManuscriptList.do")
    Observable<JsonObject> getWechatManuscriptList(@FieldMap Map<String, String> map);

    /**
     * All three fields have fixed names and no map is taken.
     */
    @FormUrlEncoded
    @POST("ManuscriptController/upPosition.do")
    Observable<ResultCommonInfo> upPosition(@Field("type") String type, @Field("manuscriptId") String manuscriptId, @Field("uptime") int uptime);

    @FormUrlEncoded
    @POST("ManuscriptController/getCensorRecord.do")
    Observable<JsonObject> getCensorRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/getShortLink.do")
    Observable<JsonObject> getShortLink(@Field("url") String url);

    @FormUrlEncoded
    @POST("ManuscriptController/getWeiboImage.do")
    Observable<JsonObject> getWeiboImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ManuscriptController/delWeiboImage.do")
    Observable<ResultCommonInfo> delWeiboImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("UserController/getCreUserList.do")
    Observable<ResultGetCreUserList> getCreUserList(@FieldMap Map<String, String> map);

    /**
     * The four target-system lookups return a raw JsonObject and leave parsing to the caller.
     */
    @FormUrlEncoded
    @POST("TargetSystemController/getWebTargetSystem.do")
    Observable<JsonObject> getWebTargetSystem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("TargetSystemController/getTargetweixinSystem.do")
    Observable<JsonObject> getTargetweixinSystem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("TargetSystemController/getTargetweiboSystem.do")
    Observable<JsonObject> getTargetweiboSystem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("TargetSystemController/getTVTargetSystem.do")
    Observable<JsonObject> getTVTargetSystem(@FieldMap Map<String, String> map);

    /**
     * Folder and column lookups return typed answers: ResultGetCreFolder carries page numbers and
     * ResultGetHojeCloumn one level of columns.
     */
    @FormUrlEncoded
    @POST("FolderController/getCreFolder.do")
    Observable<ResultGetCreFolder> getCreFolder(@FieldMap Map<String, String> map, @FieldMap Map<String, Integer> intMap);

    @FormUrlEncoded
    @POST("ColumnController/getHojeColumn.do")
    Observable<ResultGetHojeCloumn> getHojeColumn(@FieldMap Map<String, String> map);

    /**
     * Takes a single named field, code.
     */
    @FormUrlEncoded
    @POST("SystemParamController/getSystemParamByCode.do")
    Observable<JsonObject> getSystemParamByCode(@Field("code") String code);
}

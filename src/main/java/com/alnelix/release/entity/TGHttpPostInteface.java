/*
 * Declares the Retrofit endpoints of the release backend, each a POST path resolved against the
 * base URL of the client built from this interface. Form-encoded methods send either a single
 * named field or a map of fields, and saveOrUpdate sends its request object as the body through
 * the client's converter. Each method returns a Call that the caller must enqueue or execute, and
 * the response body is converted into the declared info type.
 */
package com.alnelix.release.entity;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.release.ui.dispaly.model.TGAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGBatchInfo;
import com.alnelix.release.ui.dispaly.model.TGCanAuditInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorStragyInfo;
import com.alnelix.release.ui.dispaly.model.TGCensorTargetInfo;
import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveReq;
import com.alnelix.release.ui.dispaly.model.TGSubmitInfo;
import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口
 */

public interface TGHttpPostInteface {
    /**
     * FieldMap sends every entry of the map as a form field, so the caller chooses the parameter
     * names.
     */
    @FormUrlEncoded
    @POST("ReleaseController/getReleaseTargetSystem")
    Call<TGTargetSystemInfo> targetSystem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ReleaseController/getReleaseManuscriptByGuid")
    Call<TGDisplayInfo> getManuscriptByGuid(@FieldMap Map<String, String> map);

    /**
     * Not form-encoded; the request object is serialised by the converter registered on the
     * client.
     */
    @POST("ReleaseController/saveReleaseManuscript")
    Call<TGSaveInfo> saveOrUpdate(@Body TGSaveReq tgSaveReq);

    @FormUrlEncoded
    @POST("ReleaseController/submitManuscript")
    Call<TGSubmitInfo> submit(@FieldMap Map<String, String> map);

    /**
     * Sends only the task guid and returns the review opinions recorded for that task.
     */
    @FormUrlEncoded
    @POST("CensorController/getCensorDetailOpition")
    Call<TGHistoryInfo> getCensorDetailOpition(@Field("taskGuid") String taskGuid);

    @FormUrlEncoded
    @POST("CensorController/isCanAuditTask")
    Call<TGCanAuditInfo> isCanAuditTask(@Field("taskGuid") String taskGuid);

    @FormUrlEncoded
    @POST("ReleaseController/auditManuscript")
    Call<TGAuditInfo> auditManuscript(@FieldMap Map<String, String> map);

    /**
     * The field is named mainGuids, so several manuscripts can be sent in one value; its format is
     * set by the caller.
     */
    @FormUrlEncoded
    @POST("RecycleController/logicDelManuscript")
    Call<DeleteInfo> logicDelManuscript(@Field("mainGuids") String mainGuids);

    @FormUrlEncoded
    @POST("RecycleController/deleteManuscriptReal ")
    Call<DeleteInfo> deleteManuscriptReal(@Field("mainGuids") String mainGuids);

    @FormUrlEncoded
    @POST("RecycleController/restoreManuscript")
    Call<CommInfo> restoreManuscript(@Field("mainGuids") String mainGuids);

    @FormUrlEncoded
    @POST("ReleaseController/copyManuscript")
    Call<CopyInfo> copyManuscript(@Field("mainGuid") String mainGuid);

    @FormUrlEncoded
    @POST("ManuscriptMainController/deleteManuscript")
    Call<DeleteInfo> deleteManuscript(@Field("mainGuid") String mainGuid);

    @FormUrlEncoded
    @POST("ReleaseController/copyManuscriptToOther")
    Call<CommInfo> copyManuscriptToOther(@FieldMap Map<String, String> map);

    /**
     * The generic result wraps a list of strategy entries for the given manuscript.
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/censorStrategyExist")
    Call<BaseResultEntity<List<TGCensorStragyInfo>>> censorStrategyExist(@Field("mainGuid") String mainGuid);

    @FormUrlEncoded
    @POST("NewTargetController/getManuscriptNewTargetByPage")
    Call<TGCensorTargetInfo> censorTarget(@FieldMap Map<String, String> map);

    /**
     * Distributes targets in bulk using the fields supplied in the map.
     */
    @FormUrlEncoded
    @POST("ManuscriptNewTargetController/batchDistribute")
    Call<TGBatchInfo> batchDistribute(@FieldMap Map<String, String> map);
}

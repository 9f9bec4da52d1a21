/*
 * Declares the Retrofit HTTP API for the WeChat manuscript module: login, manuscript listing,
 * editing, auditing, deletion and recycling, combination (publishing group) management,
 * parameters, storage and file upload. Every method is a POST whose relative path Retrofit
 * resolves against the base URL of the Retrofit instance that creates this interface. Most send
 * form-encoded fields, either one named @Field or a whole @FieldMap whose keys become field names.
 * Three send a @Body serialized by the registered converter, and one is a multipart upload with a
 * caller-chosen path. Each returns a Call, and nothing is sent until the caller executes or
 * enqueues it.
 */
package com.alnelix.wechat.entity;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.info.InsertInfo;
import com.alnelix.common.entity.info.LoginByCasInfo;
import com.alnelix.common.entity.info.LoginByMobileInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.entity.info.StorageAddressInfo;
import com.alnelix.common.entity.info.UploadInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.wechat.ui.combination.model.AddRelationReq;
import com.alnelix.wechat.ui.combination.model.AddRelationResp;
import com.alnelix.wechat.ui.combination.model.GetCombinationByCtGuidResp;
import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;
import com.alnelix.wechat.ui.combination.model.SaveCombinationReq;
import com.alnelix.wechat.ui.combinationcensorperson.model.CombinationCensorPersonInfo;
import com.alnelix.wechat.ui.display.model.WXAuditInfo;
import com.alnelix.wechat.ui.display.model.WXBatchInfo;
import com.alnelix.wechat.ui.display.model.WXCanAuditInfo;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;
import com.alnelix.wechat.ui.display.model.WXCensorTargetInfo;
import com.alnelix.wechat.ui.display.model.WXDisplayInfo;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;
import com.alnelix.wechat.ui.display.model.WXSaveInfo;
import com.alnelix.wechat.ui.display.model.WXSaveReq;
import com.alnelix.wechat.ui.display.model.WXSubmitInfo;
import com.alnelix.wechat.ui.targetsystem.model.WXTargetSystemInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WXHttpPostInteface {
	/**
	 * The whole login credential travels in the single form field "key". The response is parsed
	 * into LoginByCasInfo.
	 */
	@FormUrlEncoded
    @POST("UserInfoController/loginBycas")
    Call<LoginByCasInfo> loginBycas(@Field("key") String key);
    
    /**
     * Same shape as loginBycas, a single "key" field, but it hits the mobile login endpoint and
     * parses into a different response type.
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginByMobile")
    Call<LoginByMobileInfo> loginByMobile(@Field("key") String key);
    
    /**
     * Each map entry becomes one form field, with the key as the field name and the value as the
     * field value.
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreFolder")
    Call<TopicInfo> getCreFolder(@FieldMap Map<String , String> filter);
    
    /**
     * @description: 获取稿件
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getManuscriptByPage")
    Call<ManuscriptByPageInfo> getManuscriptByPage(@FieldMap Map<String, String> filter);
    
    /**
     * @description: 审核通过 或打回
     */
    @FormUrlEncoded
    @POST("WechatController/auditWechat")
    Call<WXAuditInfo> auditManuscript(@FieldMap Map<String, String> filter);
    
    /**
     * @description: 复制
     */
    @FormUrlEncoded
    @POST("WechatController/copyWechatToWechat ")
    Call<CopyInfo> copyManuscript(@Field("mainGuid") String mainGuid);
    
    /**
     * @description: 复制到
     */
    @FormUrlEncoded
    @POST("WechatController/copyManuscriptToOther")
    Call<CommInfo> copyManuscriptToOther(@FieldMap Map<String, String> filter);
    
    /**
     * @description: 删除
     */
    @FormUrlEncoded
    @POST("WechatController/deleteWechatManuscript")
    Call<DeleteInfo> logicDelManuscript(@Field("mainGuids") String mainGuids);
    
    /**
     * @description: 真删除
     */
    @FormUrlEncoded
    @POST("WechatRecycleController/deleteWechatManuscriptReal")
    Call<DeleteInfo> deleteManuscriptReal(@Field("mainGuids") String mainGuids);
    
    /**
     * @description: 恢复
     */
    @FormUrlEncoded
    @POST("WechatRecycleController/restoreWechatManuscript")
    Call<CommInfo> restoreManuscript(@Field("mainGuids") String mainGuids);
    
    /**
     * Takes the same filter-map shape and response type as getManuscriptByPage, but lists
     * manuscripts reached through censor tasks.
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getCensorTaskManuscriptByPage")
    Call<ManuscriptByPageInfo>    getCensorTaskManuscriptByPage(@FieldMap Map<String, String> filter);;
     
     /**
      * Paged list of manuscript targets, driven entirely by the filter map.
      */
     @FormUrlEncoded
     @POST("NewTargetController/getManuscriptNewTargetByPage")
     Call<WXCensorTargetInfo> censorTarget(@FieldMap Map<String, String> filter);
     
     /**
     * @description: 保存
     */
     @POST("WechatController/saveOrUpdateWechatManuscript")
     Call<WXSaveInfo> saveOrUpdate(@Body WXSaveReq req);

     /**
     * @description: 提交
     */
     @FormUrlEncoded
     @POST("WechatController/submitWechat")
     Call<WXSubmitInfo> submit(@FieldMap Map<String, String> filter);

     /**
      * Only form fields are sent here, no file bytes. The file content goes through the multipart
      * upload method.
      */
     @FormUrlEncoded
     @POST("FileController/uploadAndInsertFileInfo")
     Call<InsertInfo> uploadAndInsertFileInfo(@FieldMap Map<String, String> filter);

      /**
      * @description: 显示稿件详情
      */
     @FormUrlEncoded
     @POST("WechatController/getWechatManuscriptByGuid")
     Call<WXDisplayInfo> getManuscriptByGuid(@FieldMap Map<String, String> filter);

     /**
      * The {name} placeholder is replaced by the caller's value, so the caller picks the whole
      * endpoint path. redirectParam is appended as a query parameter, and the multipart part
      * carries the file.
      */
     @Multipart
     @POST("{name}")
    Call<UploadInfo> upload(@Path("name") String name, @Query("redirectParam")  String redirectParam, @Part MultipartBody.Part image);

      /**
       * Storage address lookup, with criteria passed as form fields.
       */
      @FormUrlEncoded
       @POST("StorageController/getStorage")
       Call<StorageAddressInfo> getStorage(@FieldMap Map<String, String> filter);
       
       /**
        * getParameter, getResourceUrl and the map-based getParameter all hit the same endpoint.
        * The declared return type alone decides how the converter parses the response.
        */
       @FormUrlEncoded
       @POST("ParameterController/getParameter")
       Call<ParameterInfo> getParameter(@Field("parameterCode") String parameterCode);
       
    /**
     * Same request as getParameter(String), but the response is read as a BaseResultEntity
     * wrapping a list of FastUrlData.
     */
    @FormUrlEncoded
      @POST("ParameterController/getParameter")
      Call<BaseResultEntity<List<FastUrlData>>> getResourceUrl(@Field("parameterCode") String parameterCode);
     
     /**
      * Overload of getParameter that sends arbitrary fields instead of only parameterCode. It
      * parses into the same ParameterInfo type.
      */
     @FormUrlEncoded
     @POST("ParameterController/getParameter")
     Call<ParameterInfo> getParameter(@FieldMap Map<String, String> filter);
     
     /**
      * Fetches the audit opinion history of one censor task, identified by taskGuid.
      */
     @FormUrlEncoded
     @POST("CensorController/getCensorDetailOpition")
     Call<WXHistoryInfo> getCensorDetailOpition(@Field("taskGuid") String taskGuid);
     
     /**
      * Asks whether the current user may audit the given task.
      */
     @FormUrlEncoded
     @POST("CensorController/isCanAuditTask")
     Call<WXCanAuditInfo> isCanAuditTask(@Field("taskGuid") String taskGuid);
     
     /**
      * Manuscript-level strategy check keyed by mainGuid. combinationCensorStrategyExist is the
      * combination counterpart and returns the same response type.
      */
     @FormUrlEncoded
     @POST("ManuscriptMainController/censorStrategyExist")
     Call<BaseResultEntity<List<WXCensorStragyInfo>>> censorStrategyExist(@Field("mainGuid") String mainGuid);
     
     /**
      * Censor person list for a single manuscript. getCensorPersonList is the combination variant.
      */
     @FormUrlEncoded
     @POST("UserInfoController/getCensorPersonList")
     Call<CensorPersonInfo> censorPerson(@FieldMap Map<String, String> filter);
     
     /**
      * Target systems a manuscript can be published to, selected by the filter map.
      */
     @FormUrlEncoded
     @POST("WechatController/getWechatTargetSystem")
     Call<WXTargetSystemInfo> targetSystem(@FieldMap Map<String, String> filter);

    /**
     * Not form-encoded, so SaveCombinationReq is serialized as the request body by the converter.
     */
    @POST("WechatCombinationController/saveOrUpdateWechatCombination")
    Call<CommInfo> saveOrUpdateWechatCombination(@Body SaveCombinationReq req);

    /**
     * Loads one combination by the fields in the filter map.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/getCombinationByCtGuid")
    Call<GetCombinationByCtGuidResp> getCombinationByCtGuid(@FieldMap Map<String, String> filter);

    /**
     * Paged list of combinations.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/getWechatCombinationByPage")
    Call<GetCombinationListInfo> getCombinationByPage(@FieldMap Map<String, String> filter);

    /**
     * Strategy check for combinations, with identifiers passed as free-form fields rather than a
     * single mainGuid.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/censorStrategyExist")
    Call<BaseResultEntity<List<WXCensorStragyInfo>>> combinationCensorStrategyExist(@FieldMap Map<String, String> filter);
    /**
     * Censor persons available for a combination.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/getCensorPersonList")
     Call<CombinationCensorPersonInfo> getCensorPersonList(@FieldMap Map<String, String> filter);
    /**
     * Distributes several targets in one request, as selected by the filter fields.
     */
    @FormUrlEncoded
    @POST("WechatNewTargetController/batchDistribute")
     Call<WXBatchInfo> batchDistribute(@FieldMap Map<String, String> filter);
    /**
     * Audit decision for a combination. The decision and ids are all carried in the field map.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/auditConbination")
     Call<CommInfo> auditConbination(@FieldMap Map<String, String> filter);
    /**
     * Submits a combination for audit.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/submitConbination")
     Call<CommInfo> submitConbination(@FieldMap Map<String, String> filter);
    /**
     * Deletion and restoration share one endpoint, so the field map must say which one is meant.
     */
    @FormUrlEncoded
    @POST("WechatCombinationController/deleteOrRestoreCombination")
     Call<CommInfo> deleteOrRestoreCombination(@FieldMap Map<String, String> filter);
    /**
     * Lists files and directories together, wrapped in a single FileAndDirData.
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
     Call<BaseResultEntity<FileAndDirData>>  listFileAndFileDir(@FieldMap Map<String, String> filter);
    /**
     * Lists file bases filtered only by filebaseType.
     */
    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Call<BaseResultEntity<List<FileBaseData>>>  listSelectFileBasePerPub(@Field("filebaseType") String filebaseType);
    @POST("WechatCombinationController/addRelation")
    Call<AddRelationResp> addRelation(@Body AddRelationReq req);
}

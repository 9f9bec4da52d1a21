/*
 * Declares the Retrofit endpoints that the Weibo module calls; each path is relative to the base
 * URL given when a client is built from this interface. WeiboManager builds one against the entry
 * URL for getParameter, and others against the backend base URL that getParameter returns, for
 * loginByMobile and loginBycas. Most methods send form-encoded POST fields, either as single
 * @Field values or as a @FieldMap of string pairs. saveOrUpdate sends its request object as the
 * body through @Body instead.
 */
package com.alnelix.weiblo.entity;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.info.LoginByCasInfo;
import com.alnelix.common.entity.info.LoginByMobileInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.weiblo.main.model.WeiboByPageInfo;
import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBBatchInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCanAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorStragyInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorTargetInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveReq;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSubmitInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBUrlInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口定义类
 */
public interface WBHttpPostInteface {
    /**
     * 获取创建的文件夹
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreFolder")
    Call<TopicInfo> getCreFolder(@FieldMap Map<String, String> map);

    /**
     * Looks up a configuration value by its parameter code. WeiboManager passes
     * "PUB_CMEDIT_WEIBO_SERVER" and reads parameterValue and tenantId from the first data entry.
     * getResourceUrl posts to the same path but parses the reply as a list of FastUrlData, so one
     * endpoint serves both result types.
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(@Field("parameterCode") String parameterCode);

    /**
     * 用户信息验证
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginByMobile")
    Call<LoginByMobileInfo> loginByMobile(@Field("key") String key);

    /**
     * 获取栏目列表
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginBycas")
    Call<LoginByCasInfo> loginBycas(@Field("key") String key);

    /**
     * 动态获取地址
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<BaseResultEntity<List<FastUrlData>>> getResourceUrl(@Field("parameterCode") String parameterCode);

    /**
     * 获取稿件的审核目标
     */
    @FormUrlEncoded
    @POST("NewTargetController/getManuscriptNewTargetByPage")
    Call<WBCensorTargetInfo> censorTarget(@FieldMap Map<String, String> httpPostMap);

    /**
     * 加载目标系统列表
     */
    @FormUrlEncoded
    @POST("ReleaseController/getReleaseTargetSystem")
    Call<WBTargetSystemInfo> targetSystem(@FieldMap Map<String, String> httpPostMap);

    /**
     * 获取审核人列表
     *
     * @return CensorPersonInfo
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCensorPersonList")
    Call<CensorPersonInfo> censorPerson(@FieldMap Map<String, String> httpPostMap);

    /**
     * 批量发起流程
     */
    @FormUrlEncoded
    @POST("ManuscriptNewTargetController/batchDistribute")
    Call<WBBatchInfo> batchDistribute(@FieldMap Map<String, String> httpPostMap);

    /**
     * 保存稿件
     */
    @POST("MbManuscriptController/saveMbManuscript")
    Call<WBSaveInfo> saveOrUpdate(@Body WBSaveReq weiboEntity);

    /**
     * 提交稿件
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/submitManuscript")
    Call<WBSubmitInfo> submit(@FieldMap Map<String, String> httpPostMap);

    /**
     * 获取文件及目录列表
     *
     * @param diles
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
    Call<BaseResultEntity<FileAndDirData>> listFileAndFileDir(@FieldMap Map<String, String> diles);

    /**
     * 根据类型获取文件库列表
     */
    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Call<BaseResultEntity<List<FileBaseData>>> listSelectFileBasePerPub(@Field("filebaseType") String filebaseType);

    /**
     * 分页查询微博稿件
     *
     * @param httpPostMap
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/getManuscriptByPage")
    Call<WeiboByPageInfo> getMbManuscriptByPage(@FieldMap Map<String, String> httpPostMap);

    /**
     * 根据guid获取稿件信息
     *
     * @param mainGuid
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/getMbManuscriptByGuid")
    Call<WBDetailInfo> getMbManuscriptByGuid(@Field("mainGuid") String mainGuid);

    /**
     * 修改视频
     *
     * @param url
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/changeVideoUrl")
    Call<WBUrlInfo> changeVideoUrl(@Field("url") String url);

    /**
     * 审核单条稿件
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/auditManuscript")
    Call<WBAuditInfo> auditManuscript(@FieldMap Map<String, String> map);

    /**
     * 获取稿件列表
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getManuscriptByPage")
    Call<ManuscriptByPageInfo> getManuscriptByPage(@FieldMap Map<String, String> map);

    /**
     * 获取审核任务稿件列表
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getCensorTaskManuscriptByPage")
    Call<ManuscriptByPageInfo> getCensorTaskManuscriptByPage(@FieldMap Map<String, String> map);

    /**
     * 判断该任务能否审核
     *
     * @param taskGuid
     */
    @FormUrlEncoded
    @POST("CensorController/isCanAuditTask")
    Call<WBCanAuditInfo> isCanAuditTask(@Field("taskGuid") String taskGuid);

    /**
     * 复制稿件到其他
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/copyManuscriptToOther")
    Call<CommInfo> copyManuscriptToOther(@FieldMap Map<String, String> map);

    /**
     * 复制微博稿件
     *
     * @param mainGuid
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/copyMicroblogToMicroblog")
    Call<CopyInfo> copyManuscript(@Field("mainGuid") String mainGuid);

    /**
     * 恢复稿件
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/restoreMbManuscript")
    Call<CommInfo> restoreManuscript(@Field("mainGuids") String mainGuids);

    /**
     * 逻辑删除稿件
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/logicDelMbManuscript")
    Call<DeleteInfo> logicDelManuscript(@Field("mainGuids") String mainGuids);

    /**
     * 物理删除稿件
     */
    @FormUrlEncoded
    @POST("MbManuscriptController/deleteMbManuscriptReal")
    Call<DeleteInfo> deleteManuscriptReal(@Field("mainGuids") String mainGuids);

    /**
     * 判断是否有敏感词
     *
     * @param mainGuid
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/censorStrategyExist")
    Call<BaseResultEntity<List<WBCensorStragyInfo>>> censorStrategyExist(@Field("mainGuid") String mainGuid);

    /**
     * 获取审核意见详情
     * @param taskGuid
     */
    @FormUrlEncoded
    @POST("CensorController/getCensorDetailOpition")
    Call<WBHistoryInfo> getCensorDetailOpition(@Field("taskGuid") String taskGuid);
}

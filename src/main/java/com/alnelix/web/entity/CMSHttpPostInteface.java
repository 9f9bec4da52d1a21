package com.alnelix.web.entity;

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
import com.alnelix.common.ui.author.model.AuthorInfo;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.web.ui.display.model.CMSAuditInfo;
import com.alnelix.web.ui.display.model.CMSBatchInfo;
import com.alnelix.web.ui.display.model.CMSCanAuditInfo;
import com.alnelix.web.ui.display.model.CMSCensorStragyInfo;
import com.alnelix.web.ui.display.model.CMSCensorTargetInfo;
import com.alnelix.web.ui.display.model.CMSDisplayInfo;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;
import com.alnelix.web.ui.display.model.CMSSaveInfo;
import com.alnelix.web.ui.display.model.CMSSaveReq;
import com.alnelix.web.ui.display.model.CMSSubmitInfo;
import com.alnelix.web.ui.hogocolumn.model.HogeColumnInfo;
import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;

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

/**
 * http接口
 * 请求方法都在这里
 */

public interface CMSHttpPostInteface {

    /**
     * 获取cms后端入口地址,城市id
     *
     * @param code 参数编码
     * @return 请求体
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(
            @Field("parameterCode") String code);


    /**
     * 同上
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(
            @FieldMap Map<String, String> map);

    /**
     * 验证用户名及密码
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginByMobile")
    Call<LoginByMobileInfo> loginByMobile(@Field("key") String key);

    /**
     * 根据登陆后返回用户id，获取用户的稿件分类
     */
    @FormUrlEncoded
    @POST("UserInfoController/loginBycas")
    Call<LoginByCasInfo> loginBycas(@Field("key") String key);


    /**
     * 获取素材分类
     */
    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Call<BaseResultEntity<List<FileBaseData>>> listSelectFileBasePerPub(@Field("filebaseType") String filebaseType);

    /**
     * 标签接口
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
    Call<BaseResultEntity<FileAndDirData>> listFileAndFileDir(@FieldMap Map<String, String> params);

    /**
     * 快截地址
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<BaseResultEntity<List<FastUrlData>>> getResourceUrl(@Field("parameterCode") String value);

    /**
     * 获取获取专题
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreFolder")
    Call<TopicInfo> getCreFolder(@FieldMap Map<String, String> params);

    /**
     * 获取作者
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreUserListByPrivilige")
    Call<AuthorInfo> getCreUserListByPrivilige(@Field("") String value);

    /**
     * 获取引导栏目
     */
    @FormUrlEncoded
    @POST("HogeController/getHogeColumn")
    Call<HogeColumnInfo> getHogeColumn(@Field("") String value);

    /**
     * 获取转码服务器地址
     */
    @FormUrlEncoded
    @POST("StorageController/getStorage")
    Call<StorageAddressInfo> getStorage(@FieldMap Map<String, String> params);

    /**
     * 视频上传
     */
    @Multipart
    @POST("{name}")
    Call<UploadInfo> upload(@Path("name") String url, @Query("redirectParam") String extStr, @Part MultipartBody.Part file);

    /**
     * 非直播视频添加taskID
     *
     * @param params 一系列参数
     */
    @FormUrlEncoded
    @POST("FileController/uploadAndInsertFileInfo")
    Call<InsertInfo> uploadAndInsertFileInfo(@FieldMap Map<String, String> params);

    /**
     * 待审列表
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getCensorTaskManuscriptByPage")
    Call<ManuscriptByPageInfo> getCensorTaskManuscriptByPage(@FieldMap Map<String, String> value);

    /**
     * 草稿箱
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getManuscriptByPage")
    Call<ManuscriptByPageInfo> getManuscriptByPage(@FieldMap Map<String, String> value);


    /**
     * 判断目标系统名称
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/censorStrategyExist")
    Call<BaseResultEntity<List<CMSCensorStragyInfo>>> censorStrategyExist(@Field("mainGuid") String value);

    /**
     * 删除稿件
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/deleteManuscript")
    Call<DeleteInfo> deleteManuscript(@Field("mainGuid") String value);

    /**
     * 根据后台稿件Guid获取前台稿件内容
     */
    @FormUrlEncoded
    @POST("CmsController/getWebManuscriptByGuid")
    Call<CMSDisplayInfo> getManuscriptByGuid(@FieldMap Map<String, String> value);

    /**
     * 判断是否时稿件还是任务GUID
     */
    @FormUrlEncoded
    @POST("CensorController/isCanAuditTask")
    Call<CMSCanAuditInfo> isCanAuditTask(@Field("taskGuid") String value);

    /**
     * 保存稿件
     */
    @POST("CmsController/saveOrUpdateCmsManuscript")
    Call<CMSSaveInfo> saveOrUpdate(@Body CMSSaveReq value);

    /**
     * 目标系统
     */
    @FormUrlEncoded
    @POST("CmsController/getCmsTargetSystem")
    Call<CMSTargetSystemInfo> targetSystem(@FieldMap Map<String, String> map);

    /**
     * 提交
     */
    @FormUrlEncoded
    @POST("CmsController/submitManuscript")
    Call<CMSSubmitInfo> submit(@FieldMap Map<String, String> value);

    /**
     * 复制稿件
     */
    @FormUrlEncoded
    @POST("CmsController/copyManuscript")
    Call<CopyInfo> copyManuscript(@Field("mainGuid") String value);

    /**
     * 异化抄送
     */
    @FormUrlEncoded
    @POST("WechatController/copyManuscriptToOther")
    Call<CommInfo> copyManuscriptToOther(@FieldMap Map<String, String> value);

    /**
     * 审核稿件
     */
    @FormUrlEncoded
    @POST("CmsController/auditManuscript")
    Call<CMSAuditInfo> auditManuscript(@FieldMap Map<String, String> value);

    /**
     * 审核人员
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCensorPersonList")
    Call<CensorPersonInfo> censorPerson(@FieldMap Map<String, String> value);

    /**
     * 指派人员
     */
    @FormUrlEncoded
    @POST("CmsNewTargetController/batchDistribute")
    Call<CMSBatchInfo> batchDistribute(@FieldMap Map<String, String> value);

    /**
     * 审核历史
     */
    @FormUrlEncoded
    @POST("CensorController/getCensorDetailOpition")
    Call<CMSHistoryInfo> getCensorDetailOpition(@Field("taskGuid") String value);


    /**
     * 审核指派
     */
    @FormUrlEncoded
    @POST("NewTargetController/getManuscriptNewTargetByPage")
    Call<CMSCensorTargetInfo> censorTarget(@FieldMap Map<String, String> value);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("RecycleController/logicDelManuscript")
    Call<DeleteInfo> logicDelManuscript(@Field("mainGuids") String mainGuids);

    /**
     * 彻底删除
     */
    @FormUrlEncoded
    @POST("RecycleController/deleteManuscriptReal")
    Call<DeleteInfo> deleteManuscriptReal(@Field("mainGuids") String mainGuids);

    /**
     * 恢复
     */
    @FormUrlEncoded
    @POST("RecycleController/restoreManuscript")
    Call<CommInfo> restoreManuscript(@Field("mainGuids") String mainGuids);
}

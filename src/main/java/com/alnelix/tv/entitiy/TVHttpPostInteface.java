/*
 * Declares the Retrofit service for the TV news backend. Every method is a POST to a path relative
 * to the base URL the client is built with, and returns a Call that callers enqueue or execute.
 * NewsManager builds it against the caller's URL for getParameter and against the
 * parameter-supplied base URL for loginByMobile and loginBycas. Methods marked FormUrlEncoded send
 * their Field or FieldMap values as form fields. The others pass a request object through Body, or
 * nothing at all, and are not form encoded, since Retrofit rejects a Body parameter on a
 * form-encoded method.
 */
package com.alnelix.tv.entitiy;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.ui.author.model.AuthorInfo;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.tv.entitiy.info.TVLoginByCasInfo;
import com.alnelix.tv.entitiy.info.TVLoginByMobileInfo;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.main.model.NewsReq;
import com.alnelix.tv.ui.bill.model.AddBillItemInfo;
import com.alnelix.tv.ui.bill.model.AddBillItemReq;
import com.alnelix.tv.ui.bill.model.AddOrUpdataBillInfo;
import com.alnelix.tv.ui.bill.model.AddOrUpdataBillReq;
import com.alnelix.tv.ui.bill.model.BillCensorStrategyInfo;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.tv.ui.bill.model.BillItemInfo;
import com.alnelix.tv.ui.bill.model.BillReq;
import com.alnelix.tv.ui.bill.model.CensorUserListInfo;
import com.alnelix.tv.ui.bill.model.ColumnIdInfo;
import com.alnelix.tv.ui.bill.model.DeleteBillItemReq;
import com.alnelix.tv.ui.censortask.model.BillCensorInfo;
import com.alnelix.tv.ui.censortask.model.BillCensorReq;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskInfo;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskReq;
import com.alnelix.tv.ui.display.model.TVAuditInfo;
import com.alnelix.tv.ui.display.model.TVBatchInfo;
import com.alnelix.tv.ui.display.model.TVCanAuditInfo;
import com.alnelix.tv.ui.display.model.TVCensorStragyInfo;
import com.alnelix.tv.ui.display.model.TVCensorTargetInfo;
import com.alnelix.tv.ui.display.model.TVDisplayInfo;
import com.alnelix.tv.ui.display.model.TVHistoryInfo;
import com.alnelix.tv.ui.display.model.TVSaveInfo;
import com.alnelix.tv.ui.display.model.TVSaveReq;
import com.alnelix.tv.ui.display.model.TVSubmitInfo;
import com.alnelix.tv.ui.recycle.model.RestoreInfo;
import com.alnelix.tv.ui.targetsystem.model.TVTargetSystemInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getParameter and getResourceUrl post to the same endpoint with the same field and differ only in
 * the type the response is parsed into; loginByMobile and loginBycas take a key that NewsManager
 * fills with a fresh random UUID for each call.
 */
public interface TVHttpPostInteface {

    /**
     * 标准参数接口
     *
     * @param parameterCode 参数code
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<ParameterInfo> getParameter(@Field("parameterCode") String parameterCode);

    /**
     * 获取标准参数接口
     *
     * @param parameterCode 参数code
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<BaseResultEntity<List<FastUrlData>>> getResourceUrl(@Field("parameterCode") String parameterCode);

    /**
     * 鉴权
     *
     * @param key 随机
     */
    @FormUrlEncoded
    @POST("TvUserInfoController/loginByMobile")
    Call<TVLoginByMobileInfo> loginByMobile(@Field("key") String key);

    /**
     * 权限
     *
     * @param key 随机
     */
    @FormUrlEncoded
    @POST("TvUserInfoController/loginBycas")
    Call<TVLoginByCasInfo> loginBycas(@Field("key") String key);


    /**
     * 新闻目标系统接口
     */
    @FormUrlEncoded
    @POST("NewsController/getNewsTargetSystem ")
    Call<TVTargetSystemInfo> targetSystem(@FieldMap Map<String, String> params);

    /**
     * 提交稿件
     */
    @FormUrlEncoded
    @POST("NewsController/submitManuscript")
    Call<TVSubmitInfo> submit(@FieldMap Map<String, String> params);

    /**
     * 审核稿件
     */
    @FormUrlEncoded
    @POST("NewsController/auditManuscript")
    Call<TVAuditInfo> auditManuscript(@FieldMap Map<String, String> params);

    /**
     * 提交/修改接口
     */
    @POST("NewsController/saveNewsManuscript")
    Call<TVSaveInfo> saveOrUpdate(@Body TVSaveReq saveReq);

    /**
     * 审核状态查询
     */
    @FormUrlEncoded
    @POST("CensorController/isCanAuditTask")
    Call<TVCanAuditInfo> isCanAuditTask(@Field("taskGuid") String taskGuid);

    /**
     * 详情接口
     */
    @FormUrlEncoded
    @POST("NewsController/getNewsManuscriptByGuid")
    Call<TVDisplayInfo> getManuscriptByGuid(@FieldMap Map<String, String> params);

    /**
     * 可审核稿件查询接口
     */
    @POST("NewsController/getNewsCensorTaskManuscriptByPage")
    Call<DraftCensorTaskInfo> getNewsCensorTaskManuscriptByPage(@Body DraftCensorTaskReq draftCensorTaskReq);

    /**
     * 查询审核策略接口
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/censorStrategyExist")
    Call<BaseResultEntity<List<TVCensorStragyInfo>>> censorStrategyExist(@Field("mainGuid") String mainGuid);

    /**
     * 审核结果接口
     */
    @FormUrlEncoded
    @POST("CensorController/getCensorDetailOpition")
    Call<TVHistoryInfo> getCensorDetailOpition(@Field("taskGuid") String taskGuid);

    /**
     * 查询非删除的稿件主表数据
     */
    @POST("NewsController/getNewsManuscriptByPage")
    Call<NewsByPageInfo> getNewsManuscriptByPage(@Body NewsReq newsReq);

    /**
     * 批量分发
     */
    @FormUrlEncoded
    @POST("TvNewTargetController/batchDistribute")
    Call<TVBatchInfo> batchDistribute(@FieldMap Map<String, String> params);

    /**
     * 新闻文件夹查询
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreFolder")
    Call<TopicInfo> getCreFolder(@FieldMap Map<String, String> params);

    /**
     * 查询创建者
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCreUserListByPrivilige")
    Call<AuthorInfo> getCreUserListByPrivilige(@Field("") String s);

    /**
     * 查询审核人员
     */
    @FormUrlEncoded
    @POST("UserInfoController/getCensorPersonList")
    Call<CensorPersonInfo> censorPerson(@FieldMap Map<String, String> params);

    /**
     * 稿件拷贝接口
     */
    @FormUrlEncoded
    @POST("NewsController/copyManuscript")
    Call<CopyInfo> copyManuscript(@Field("mainGuid") String mainGuid);

    /**
     * 推稿接口
     */
    @FormUrlEncoded
    @POST("CmsController/copyManuscriptToOther")
    Call<CommInfo> copyManuscriptToOther(@FieldMap Map<String, String> params);

    /**
     * 查看审核流程/历史版本
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getManuscriptByPage")
    Call<ManuscriptByPageInfo> getManuscriptByPage(@FieldMap Map<String, String> params);

    /**
     * 查询稿件审核目标
     */
    @FormUrlEncoded
    @POST("NewTargetController/getManuscriptNewTargetByPage")
    Call<TVCensorTargetInfo> censorTarget(@FieldMap Map<String, String> params);

    /**
     * 查询稿件列表
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/getCensorTaskManuscriptByPage")
    Call<ManuscriptByPageInfo> getCensorTaskManuscriptByPage(@FieldMap Map<String, String> params);

    /**
     * 逻辑删除稿件
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/deleteManuscript")
    Call<DeleteInfo> deleteManuscript(@Field("mainGuid") String mainGuid);

    /**
     * 物理删除稿件
     */
    @FormUrlEncoded
    @POST("NewsController/deleteNewsManuscriptReal")
    Call<DeleteInfo> deleteManuscriptReal(@Field("mainGuids") String mainGuids);

    /**
     * 还原稿件
     */
    @FormUrlEncoded
    @POST("ManuscriptMainController/restoreManuscript")
    Call<RestoreInfo> restoreManuscript(@Field("mainGuids") String mainGuids);

    /**
     * 清除回收站的稿件
     */
    @FormUrlEncoded
    @POST("RecycleController/clearManuscriptRecycle")
    Call<CommInfo> clearManuscriptRecycle(@Field("mainType") String mainType);

    /**
     * 按类型查询文件库
     */
    @FormUrlEncoded
    @POST("FileBaseController/listSelectFileBasePerPub")
    Call<BaseResultEntity<List<FileBaseData>>> listSelectFileBasePerPub(@Field("filebaseType") String filebaseType);

    /**
     * Sends every map entry as a form field and parses the answer into a result wrapper holding
     * file and directory data.
     */
    @FormUrlEncoded
    @POST("FileController/listFileAndFileDir")
    Call<BaseResultEntity<FileAndDirData>> listFileAndFileDir(@FieldMap Map<String, String> params);


    //选题单部分

    /**
     * 查询选题单
     */
    @POST("bill/queryBillPage")
    Call<BillInfo> queryBillPage(@Body BillReq billReq);

    /**
     * 创建选题单/修改
     */
    @POST("bill/addOrUpdateBill")
    Call<AddOrUpdataBillInfo> addOrUpdateBill(@Body AddOrUpdataBillReq addBillReq);

    /**
     * 查询选题单条目
     */
    @FormUrlEncoded
    @POST("bill/queryBillItemList")
    Call<BillItemInfo> queryBillItemList(@Field("billGuid") String billGuid);

    /**
     * 添加选题
     */
    @POST("bill/addBillItem")
    Call<AddBillItemInfo> addBillItem(@Body AddBillItemReq addBillItemReq);


    /**
     * 批量删除选题
     */
    @POST("bill/deleteBillItemBatch")
    Call<CommInfo> deleteBillItemBatch(@Body DeleteBillItemReq deleteBillItemReq);


    /**
     * 查询审核人员
     */
    @FormUrlEncoded
    @POST("TvUserRightController/getUserList")
    Call<CensorUserListInfo> getUserList(@FieldMap Map<String, String> params);

    /**
     * 提交审核选题
     */
    @FormUrlEncoded
    @POST("bill/commitBill")
    Call<CommInfo> commitBill(@FieldMap Map<String, String> params);

    /**
     * 删除选题
     */
    @FormUrlEncoded
    @POST("bill/deleteBillLogical")
    Call<DeleteInfo> deleteBillLogical(@Field("billGuids") String billGuids);

    /**
     * 物理删除选题
     */
    @FormUrlEncoded
    @POST("bill/deleteBillPhyscial")
    Call<DeleteInfo> deleteBillPhyscial(@Field("billGuids") String billGuids);

    /**
     * 还原选题单
     */
    @FormUrlEncoded
    @POST("bill/restoreBill")
    Call<RestoreInfo> restoreBill(@Field("billGuids") String billGuids);

    /**
     * 获取选题单对应目标平台id
     */
    @FormUrlEncoded
    @POST("billColumnController/getBillColumnByGuid")
    Call<ColumnIdInfo> getBillColumnByGuid(@Field("bcolGuid") String bcolGuid);

    /**
     * 分页查询选题单审核任务
     */
    @POST("bill/getBillCensorTaskByPage")
    Call<BillCensorInfo> getBillCensorTaskByPage(@Body BillCensorReq billCensorReq);

    /**
     * 审核选题单
     */
    @FormUrlEncoded
    @POST("bill/censorBill")
    Call<CommInfo> censorBill(@FieldMap Map<String, String> params);

    /**
     * 查询选题单审核策略
     */
    @FormUrlEncoded
    @POST("bill/censorStrategyExist")
    Call<BillCensorStrategyInfo> billCensorStrategy(@FieldMap Map<String, String> params);

    /**
     * 清除回收站
     */
    @POST("bill/clearBillRecycle")
    Call<CommInfo> clearBillRecycle();


}

/*
 * Declares Retrofit POST calls, returned as RxJava Observables, in two styles. Form-encoded calls
 * send fields such as parameterCode. Body calls pass a caller-built RequestBody unchanged, so the
 * caller sets its content and media type. The enumeration calls put enumeratedType and appGuid
 * straight into the path query, so only the enum type differs between them. Retrofit rejects a
 * form-encoded method that has no @Field, and that is why each of them keeps a String parameter
 * even though its fixed query carries the real selectors. authorization returns the raw response
 * as a String with no wrapper, leaving the caller to parse it.
 */
package com.alnelix.topic2.entity;

import com.alnelix.topic2.entity.info.PremissionUrlInfo;
import com.alnelix.topic2.entity.info.TopicUrlInfo;
import com.alnelix.topic2.main.model.AuditToggleResp;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.ui.details.model.CreatGroupChatResp;
import com.alnelix.topic2.ui.multi.model.PlanChannelInfo;
import com.alnelix.topic2.ui.radio.model.ImportantInfo;
import com.alnelix.topic2.ui.radio.model.NewsClassInfo;
import com.alnelix.topic2.ui.radio.model.TopicSourceInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Three methods here post to ParameterController/getParameter with the same parameterCode field:
 * getParameter2, getParameter1 and getAuditToggle. They differ only in the element type the
 * response list is decoded into.
 */
public interface HttpPostService {
    //获取后台地址
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<BaseResultEntity<List<PremissionUrlInfo>>> getParameter2(@Field("parameterCode") String s);

    /**
     * This call matches getParameter2 in path and field but decodes each list item as TopicUrlInfo
     * instead of PremissionUrlInfo, so the caller must pair the parameterCode with the method
     * whose type fits the reply.
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<BaseResultEntity<List<TopicUrlInfo>>> getParameter1(@Field("parameterCode") String s);


    /**
     * 获取选题列表
     */

    //供稿部主页选题列表
    @POST("topic/queryMyselfTopic")
    Observable<BaseResultEntity<MainResp>> queryMyselfTopic(@Body RequestBody s);

    //审核人主页选题列表
    @POST("topic/queryCensorTopic")
    Observable<BaseResultEntity<MainResp>> queryCensorTopic(@Body RequestBody s);

    /**
     * 新建报题 保存 提交
     *
     * @return
     */
    @POST("topic/saveOrCommitTopic")
    Observable<BaseResultEntity> saveOrCommitTopic(@Body RequestBody s);


    /**
     * 枚举类型，选题计划性重要性
     *
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_IMPORTANT&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<ImportantInfo>>> important(@Field("") String s);

    /**
     * 枚举类型，选题专题分类
     *
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_NEWSCLASS&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<NewsClassInfo>>> newsClass(@Field("") String s);


    /**
     * 枚举类型，选题专题计划频道
     *
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_PLANCHANNEL&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<PlanChannelInfo>>> planChannel(@Field("") String s);


    /**
     * 枚举类型，选题专题稿件来源
     *
     * @param s
     * @return
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_SOURCE&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<TopicSourceInfo>>> topicSource(@Field("") String s);


    /**
     * 获取着重审核开关
     *
     * @param parameterCode
     * @return
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<BaseResultEntity<List<AuditToggleResp>>> getAuditToggle(@Field("parameterCode") String parameterCode);


    /**
     * 判断用户是否有调用群聊接口权限
     *
     * @return
     */
    @POST("authorization/privilege/load")
    Observable<String> authorization(@Body RequestBody requestBody);


    /**
     * 创建群组
     *
     * @param requestBody
     * @return
     */
    @POST("userManager/api/v1/imTeam?userType=INSIDE")
    Observable<CreatGroupChatResp> imTeam(@Body RequestBody requestBody);


}

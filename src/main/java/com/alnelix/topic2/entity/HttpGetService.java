/*
 * Declares Retrofit GET calls that return RxJava Observables, and each request is issued when the
 * returned Observable is subscribed. Most topic actions need only a topicGuid, so deleting,
 * restoring, terminating, finishing and submitting all take that single query parameter. The two
 * censor calls also send censorOpinion. The action calls return an untyped BaseResultEntity, while
 * the lookups return a typed payload: a topic, a Boolean, or lists of columns or users. Retrofit
 * leaves out a query parameter whose value is null, but it always sends the int type.
 */
package com.alnelix.topic2.entity;

import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.ui.details.model.CheckGroupChatResp;
import com.alnelix.topic2.ui.multi.model.AllUserInfo;
import com.alnelix.topic2.ui.multi.model.UserColumnsInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getGroupChatId is the one call that decodes straight into CheckGroupChatResp without the
 * BaseResultEntity wrapper. It uses the same path and the same objectId and type parameters as
 * deleteChat in HttpDeleteService, with GET in place of DELETE.
 */
public interface HttpGetService {
    //获取选题详情
    @GET("topic/getTopicInfoByGuid")
    Observable<BaseResultEntity<MainResp.ListBean>> getTopicInfoByGuid(@Query("topicGuid") String topicGuid);
    //删除选题

    @GET("topic/logicDeleteTopic")
    Observable<BaseResultEntity> logicDeleteTopic(@Query("topicGuid") String topicGuid);

    //彻底删除
    @GET("topic/reallyDeleteTopic")
    Observable<BaseResultEntity> reallyDeleteTopic(@Query("topicGuid") String topicGuid);

    //恢复
    @GET("topic/recoverDeleteTopic")
    Observable<BaseResultEntity> recoverDeleteTopic(@Query("topicGuid") String topicGuid);


    //终止选题
    @GET("topic/terminateTopic")
    Observable<BaseResultEntity> terminateTopic(@Query("topicGuid") String topicGuid);

    //完结选题
    @GET("topic/finishTopic")
    Observable<BaseResultEntity> finishTopic(@Query("topicGuid") String topicGuid);


    // 提交选题审核
    @GET("topic/submitTopicToCensor")
    Observable<BaseResultEntity> submitTopicToCensor(@Query("topicGuid") String topicGuid);

    /**
     * 是否为当前审核人
     *
     * @param topicGuid
     * @return
     */
    @GET("topic/canAuditTopic")
    Observable<BaseResultEntity<Boolean>> canAuditTopic(@Query("topicGuid") String topicGuid);

    /**
     * 审核通过
     *
     * @param topicGuid
     * @param censorOpinion
     * @return
     */
    @GET("topic/censorPassTopic")
    Observable<BaseResultEntity> censorPassTopic(@Query("topicGuid") String topicGuid, @Query("censorOpinion") String censorOpinion);


    /**
     * 审核退回
     *
     * @param topicGuid
     * @param censorOpinion
     * @return
     */
    @GET("topic/censorBackTopic")
    Observable<BaseResultEntity> censorBackTopic(@Query("topicGuid") String topicGuid, @Query("censorOpinion") String censorOpinion);

    /**
     * 获取用户组织
     *
     * @return
     */
    @GET("user/getUserColumns")
    Observable<BaseResultEntity<List<UserColumnsInfo>>> getUserColumns(@Query("userId") String userId, @Query("tenantId") String tenantId);


    /**
     * 获取群聊
     *
     * @param objectId
     * @param type
     * @return
     */
    @GET("userManager/api/v1/imTeam")
    Observable<CheckGroupChatResp> getGroupChatId(@Query("objectId") String objectId, @Query("type") int type);

    /**
     * 获取所有用户
     *
     * @param userId
     * @param tenantId
     * @return
     */
    @GET("user/getAllUser")
    Observable<BaseResultEntity<List<AllUserInfo>>> getAllUser(@Query("userId") String userId, @Query("tenantId") String tenantId);
}

/*
 * Declares the HTTP GET calls of the topic and user back end for Retrofit. Each method maps to a
 * relative path, sends its arguments as URL query parameters and returns an RxJava Observable that
 * emits a BaseResultEntity. The topic actions take a topicGuid: withdraw, logical delete, recover,
 * permanent delete and the two censor outcomes, with the censor calls also sending an opinion
 * text. The two user queries take a userId and a tenantId.
 */
package com.alnelix.report2.entity;

import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.ui.multi.model.AllUserInfo;
import com.alnelix.report2.ui.multi.model.UserColumnsInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime through retrofit.create, as LogicDeleteApi does.
 * The action endpoints use the raw BaseResultEntity, so no payload type is declared for them.
 */
public interface HttpGetService {
    /**
     *  查询专题详情
     */
    @GET("topic/getTopicInfoByGuid")
    Observable<BaseResultEntity<MainResp.ListBean>> getTopicInfoByGuid(@Query("topicGuid") String topicGuid);


    /**
     *  撤回专题
     */
    @GET("topic/withdrawTopic")
    Observable<BaseResultEntity> withdrawTopic(@Query("topicGuid") String topicGuid);


    /**
     *  逻辑删除专题
     */
    @GET("topic/logicDeleteTopic")
    Observable<BaseResultEntity> logicDeleteTopic(@Query("topicGuid") String topicGuid);


    /**
     *  恢复删除专题
     */
    @GET("topic/recoverDeleteTopic")
    Observable<BaseResultEntity> recoverDeleteTopic(@Query("topicGuid") String topicGuid);

    /**
     * 彻底删除专题
     */
    @GET("topic/reallyDeleteTopic")
    Observable<BaseResultEntity> reallyDeleteTopic(@Query("topicGuid") String topicGuid);


    /**
     *  所有用户
     */
    @GET("user/getAllUser")
    Observable<BaseResultEntity<List<AllUserInfo>>> getAllUser(@Query("userId") String userId,
                                                               @Query("tenantId") String tenantId);

    /**
     *  用户关联栏目
     */
    @GET("user/getUserColumns")
    Observable<BaseResultEntity<List<UserColumnsInfo>>> getUserColumns(@Query("userId") String userId,
                                                                       @Query("tenantId") String tenantId);



    /**
     *  审核通过专题
     */
    @GET("topic/censorPassTopic")
    Observable<BaseResultEntity> censorPassTopic(@Query("topicGuid") String topicGuid,
                                                 @Query("censorOpinion") String censorOpinion);


    /**
     *  审核退回专题
     */
    @GET("topic/censorBackTopic")
    Observable<BaseResultEntity> censorBackTopic(@Query("topicGuid") String topicGuid,
                                                 @Query("censorOpinion") String censorOpinion);
}

/*
 * Declares the HTTP POST calls for Retrofit, each returning an RxJava Observable. Form-encoded
 * methods send their @Field values as an application/x-www-form-urlencoded body. queryMyselfTopic,
 * authorization and saveOrCommitTopic instead take a ready-made RequestBody that the caller
 * builds, as MainApi does with a JSON string. The four enumeration calls share one path and differ
 * only in the enumeratedType fixed in their query string, and each maps to its own model list.
 */
package com.alnelix.report2.entity;

import com.alnelix.report2.entity.info.PremissionUrlInfo;
import com.alnelix.report2.entity.info.TopicUrlInfo;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.ui.multi.model.PlanChannelInfo;
import com.alnelix.report2.ui.radio.model.ImportantInfo;
import com.alnelix.report2.ui.radio.model.NewsClassInfo;
import com.alnelix.report2.ui.radio.model.TopicSourceInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getParameter1 and getParameter2 hit the same path and differ only in the model the response list
 * is converted into, so the caller picks the method by the model the returned parameter fits.
 * authorization alone is typed as a plain String rather than a BaseResultEntity.
 */
public interface HttpPostService {

    /**
     * 获取参数配置（专题地址）
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<BaseResultEntity<List<TopicUrlInfo>>> getParameter1(@Field("parameterCode") String parameterCode);


    /**
     * 获取参数配置（权限地址）
     */
    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Observable<BaseResultEntity<List<PremissionUrlInfo>>> getParameter2(@Field("parameterCode") String parameterCode);


    /**
     *  查询个人专题列表
     */
    @POST("topic/queryMyselfTopic")
    Observable<BaseResultEntity<MainResp>> queryMyselfTopic(@Body RequestBody body);

    /**
     *  获取权限
     */
    @POST("authorization/privilege/load")
    Observable<String> authorization(@Body RequestBody body);

    /**
     *  获取专题的 专题来源
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_SOURCE&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<TopicSourceInfo>>> topicSource(@Field("") String paramenter);


    /**
     *  获取专题的 新闻分类
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_NEWSCLASS&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<NewsClassInfo>>> newsClass(@Field("") String paramenter);


    /**
     *  获取专题的 计划频道
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_PLANCHANNEL&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<PlanChannelInfo>>> planChannel(@Field("") String paramenter);


    /**
     *  获取专题的 重要程度
     */
    @FormUrlEncoded
    @POST("EnumeratedController/getEnumerated?enumeratedType=TOPIC_IMPORTANT&appGuid=PID_Fast_xuanti")
    Observable<BaseResultEntity<List<ImportantInfo>>> important(@Field("") String paramenter);


    /**
     *  保存或提交专题
     */
    @POST("topic/saveOrCommitTopic")
    Observable<BaseResultEntity> saveOrCommitTopic(@Body RequestBody body);

}

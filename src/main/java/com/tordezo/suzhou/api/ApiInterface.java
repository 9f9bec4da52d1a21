package com.tordezo.suzhou.api;

import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoReq;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoResp;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoReq;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoResp;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.alnelix.topic2.ui.details.mission.model.MissionLogReq;
import com.alnelix.topic2.ui.details.mission.model.MissionLogResp;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;
import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindReq;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindResp;
import com.tordezo.suzhou.ui.Login.Model.LoginResp;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginReq;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginResp;
import com.tordezo.suzhou.ui.Login.Model.UserBindingReq;
import com.tordezo.suzhou.ui.Login.Model.UserBindingResp;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsReq;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsResp;
import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListReq;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListResp;
import com.tordezo.suzhou.ui.community.model.CommunityDetail;
import com.tordezo.suzhou.ui.community.model.CommunityDetailReq;
import com.tordezo.suzhou.ui.community.model.CommunityItem;
import com.tordezo.suzhou.ui.community.model.CommunityListReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseResp;
import com.tordezo.suzhou.ui.community.model.PublishCommunityReq;
import com.tordezo.suzhou.ui.community.model.PublishCommunityResp;
import com.tordezo.suzhou.ui.community.model.SendCommentReq;
import com.tordezo.suzhou.ui.community.model.SendCommentResp;
import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfo;
import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfoReq;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsDetailResp;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchReq;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchResp;
import com.tordezo.suzhou.ui.discovery.Model.GetMediaTypeListResp;
import com.tordezo.suzhou.ui.discovery.Model.NewsTokenReq;
import com.tordezo.suzhou.ui.discovery.Model.NewsTokenResp;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditReq;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditResp;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationReq;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationResp;
import com.tordezo.suzhou.ui.missionnotification.model.MarkReadReq;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationResp;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationReq;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportReq;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportResp;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityReq;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityResp;
import com.tordezo.suzhou.ui.newwork.model.GetReportParamResp;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicReq;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackReq;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackResp;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeReq;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeResp;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeReq;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeResp;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswReq;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswResp;
import com.tordezo.suzhou.ui.work.Model.UploadLocationReq;
import com.tordezo.suzhou.ui.work.Model.UploadLocationResp;
import com.tordezo.suzhou.ui.work.Model.WeatherResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the main app. Paths are relative: each resolves against the base URL of the
 * NetClient manager the caller chose (user, login, CAS login, community, news) or the base URL the
 * caller hands in (location managers), which must end with "/".
 */
public interface ApiInterface {

    // ---- login and accounts (login, CAS login and user managers)

    @FormUrlEncoded
    @POST("oauth/token")
    Call<LoginResp> login(@Field("grant_type") String grantType, @Field("username") String username,
                          @Field("password") String password);

    @POST("cre/login")
    Call<PrivateLoginResp> privateLogin(@Body PrivateLoginReq req);

    @POST("users/bindingAccounts")
    Call<UserBindingAccountsResp> userBindingAccounts(@Body UserBindingAccountsReq req);

    @POST("users/validate")
    Call<CheckPhoneBindResp> validate(@Body CheckPhoneBindReq req);

    /**
     * type: "ADD" binds, "DEL" unbinds.
     */
    @POST("users/binding/{type}")
    Call<UserBindingResp> userBinding(@Path("type") String type, @Body UserBindingReq req);

    /**
     * type 0: key is a user id; type 1: key is a search text (phone number or name).
     */
    @GET("users/info")
    Call<GetUserInfoResp> getUserInfo(@Query("key") String key, @Query("type") int type);

    /**
     * size -1: all users of the domain.
     */
    @GET("users/enterprise")
    Call<EnterpriseUsersResp> getEnterpriseUsers(@Query("size") int size, @Query("domainname") String domainname);

    @POST("users/verifyCode")
    Call<GetCodeResp> getCode(@Body GetCodeReq req);

    @POST("users/verifyCode/check")
    Call<CheckCodeResp> checkCode(@Body CheckCodeReq req);

    /**
     * type "REGISTER" creates a user; type "RESET_PSD" updates the profile of the user with the id.
     */
    @POST("users/register")
    Call<RegisterResp> register(@Body RegisterReq req);

    @POST("users/resetPassword")
    Call<ResetPswResp> resetPsw(@Body ResetPswReq req);

    // ---- community manager

    @POST("community/list")
    Call<CommunityItem> getCommunityList(@Body CommunityListReq req);

    @POST("community/info")
    Call<CommunityDetail> getCommunityInfo(@Body CommunityDetailReq req);

    @POST("community/commentList")
    Call<CommunityCommentListResp> getCommunityCommentList(@Body CommunityCommentListReq req);

    @POST("community/praise")
    Call<DoPraiseResp> doPraise(@Body DoPraiseReq req);

    @POST("community/comment")
    Call<SendCommentResp> sendComment(@Body SendCommentReq req);

    @POST("community/publish")
    Call<PublishCommunityResp> publishCommunity(@Body PublishCommunityReq req);

    @POST("community/delete")
    Call<DeleteCommunityResp> deleteCommunity(@Body DeleteCommunityReq req);

    @POST("community/report")
    Call<CommunityReportResp> communityReport(@Body CommunityReportReq req);

    @POST("community/feedback")
    Call<SendFeedBackResp> sendFeedBack(@Body SendFeedBackReq req);

    // ---- missions (community manager; the same paths as the topic module's missions)

    @POST("ducp_dco/getMission")
    Call<MissionResp> getMission(@Body MissionReq req);

    @POST("ducp_dco/sendMission")
    Call<SendMissionResp> sendMission(@Body SendMissionReq req);

    @POST("ducp_dco/updateMission")
    Call<UpdateMissionResp> updateMission(@Body UpdateMissionReq req);

    @POST("ducp_dco/missionLog")
    Call<MissionLogResp> missionLog(@Body MissionLogReq req);

    @POST("ducp_dco/missionComplete")
    Call<MissionCompleteResp> missionComplete(@Body MissionCompleteReq req);

    @POST("ducp_dco/getMissionBaseInfo")
    Call<MissionBaseInfoResp> getMissionBaseInfo(@Body MissionBaseInfoReq req);

    @POST("ducp_dco/missionInfo")
    Call<GetMissionInfoResp> getMissionInfo(@Body GetMissionInfoReq req);

    @POST("ducp_dco/getMissionNotification")
    Call<MissionNotificationResp> getMissionNotification(@Body MissionNotificationReq req);

    // ---- notifications (base URL from the caller)

    @POST("message/query")
    Call<String> queryNotification(@Body QueryNotificationReq req);

    @POST("message/query")
    Call<String> queryNotification(@Body QueryNotificationReq req, @Query("orderMin") String orderMin,
                                   @Query("orderUid") String orderUid);

    @POST("message/markread")
    Call<String> markread(@Body MarkReadReq req);

    // ---- news and clues (news manager, or the base URL from the caller)

    @POST("news/token")
    Call<NewsTokenResp> getNewsToken(@Body NewsTokenReq req);

    @POST("news/front")
    Call<FrontNewsInfo> getFrontNewsInfo(@Header("Authorization") String token, @Body FrontNewsInfoReq req);

    @GET("clue/mediaTypes")
    Call<GetMediaTypeListResp> getMediaTypeList(@Header("Authorization") String token);

    @POST("clue/search")
    Call<GetClueNewsSearchResp> getClueNewsSearch(@Header("Authorization") String token, @Body GetClueNewsSearchReq req);

    @GET("clue/detail/{id}")
    Call<GetClueNewsDetailResp> getClueNewsDetail(@Header("Authorization") String token, @Path("id") String id);

    // ---- media review (base URL from the caller)

    @POST("audit/list")
    Call<MediaQulificationResp> getAuditList(@Body MediaQulificationReq req);

    @POST("audit/do")
    Call<DoAuditResp> doAudit(@Body DoAuditReq req);

    @GET("audit/faceInfo")
    Call<String> getFaceInfo(@Query("taskId") String taskId);

    // ---- work tab (base URL from the caller)

    // The topic and report servers (the app list's Topic and Report entries): the parameter
    // service gives the topic server's address, which lists the user's topics. The user is named by
    // the userId and token headers.

    @FormUrlEncoded
    @POST("ParameterController/getParameter")
    Call<GetReportParamResp> getReportParam(@Field("parameterCode") String parameterCode, @Header("userId") String userId,
                                            @Header("token") String token);

    @POST("topic/queryMyselfTopic")
    Call<QueryMyselfTopicResp> queryMyselfTopic(@Header("userId") String userId, @Header("token") String token,
                                                @Body QueryMyselfTopicReq req);

    @POST("location/upload")
    Call<UploadLocationResp> uploadLocation(@Body UploadLocationReq req);

    @GET("weather_mini")
    Call<WeatherResp> getWeather(@Query("city") String city);
}

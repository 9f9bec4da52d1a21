/*
 * Declares the HTTP calls, and Retrofit builds their implementation from these annotations. @POST
 * methods send their request object as the body, @GET methods put each @Query argument into the
 * URL, and the @Multipart call sends form parts. Every call returns an RxJava Observable, and
 * nothing is sent until it is subscribed. Most replies are wrapped in BaseResponse with the
 * payload type as its parameter; getVersion, access_token, getSiteConfig and getUpdateVersionInfo
 * return their body type directly.
 */
package com.cydelix.http.biz.api;

import com.cydelix.http.biz.req.ApplyAccountReq;
import com.cydelix.http.biz.req.ConfLinkToUCReq;
import com.cydelix.http.biz.req.ContactDeleteReq;
import com.cydelix.http.biz.req.ContactGetReq;
import com.cydelix.http.biz.req.ContactUploadReqNew;
import com.cydelix.http.biz.req.FeedbackMailVSecReq;
import com.cydelix.http.biz.req.FeedbackReq;
import com.cydelix.http.biz.req.GetUserInfoReq;
import com.cydelix.http.biz.req.GetWxUserInfoReq;
import com.cydelix.http.biz.req.JoinConferenceReq;
import com.cydelix.http.biz.req.LoginReq;
import com.cydelix.http.biz.req.MeetingInfoReq;
import com.cydelix.http.biz.req.ModifyUserReq;
import com.cydelix.http.biz.req.ReportAcceptReq;
import com.cydelix.http.biz.req.RollCallReq;
import com.cydelix.http.biz.req.SendPhoneCodeReq;
import com.cydelix.http.biz.req.ShortLinkReq;
import com.cydelix.http.biz.req.StopConferenceRequest;
import com.cydelix.http.biz.req.UserIdReq;
import com.cydelix.http.biz.req.WxBindingReq;
import com.cydelix.http.biz.req.WxSendRegistActiveCodeReq;
import com.cydelix.http.biz.req.WxUnbundlingReq;
import com.cydelix.http.biz.req.WxVerificationCodeReq;
import com.cydelix.http.biz.resp.AttendeeSignResp;
import com.cydelix.http.biz.resp.BaseResponse;
import com.cydelix.http.biz.resp.ConfListResp;
import com.cydelix.http.biz.resp.ConferenceBaseInfoResp;
import com.cydelix.http.biz.resp.ContactDeleteResp;
import com.cydelix.http.biz.resp.ContactGetResp;
import com.cydelix.http.biz.resp.ContactListResp;
import com.cydelix.http.biz.resp.ContactUploadResp;
import com.cydelix.http.biz.resp.GetAllContactsResp;
import com.cydelix.http.biz.resp.GetInterfaceDomainResp;
import com.cydelix.http.biz.resp.GetWxUserInfoResp;
import com.cydelix.http.biz.resp.InviteeInfoResp;
import com.cydelix.http.biz.resp.ShortLinkResp;
import com.cydelix.http.biz.resp.StatusResp;
import com.cydelix.http.biz.resp.UploadlogResp;
import com.cydelix.http.biz.resp.VersionResp;
import com.cydelix.http.biz.resp.WxBindingResp;
import com.cydelix.http.biz.resp.WxLoginResistResp;
import com.cydelix.http.biz.resp.WxLoginResp;
import com.cydelix.net.http.req.ReqContactsList;
import com.cydelix.net.http.req.ReqReset;
import com.cydelix.net.http.req.ReqResetPwd;
import com.cydelix.net.http.req.ReqResetPwdNoUserId;
import com.cydelix.net.http.req.ReqUploadAddressBook;
import com.cydelix.net.http.req.ReqVerfyResetPhoneCode;
import com.cydelix.net.http.resp.bean.ContactsListData;
import com.cydelix.net.http.resp.bean.EnterpriseContactsData;
import com.cydelix.net.http.resp.bean.LoginResp;
import com.cydelix.net.http.resp.bean.MeetingInfoResp;
import com.cydelix.net.http.resp.bean.RegisterVerifyResp;
import com.cydelix.net.http.resp.bean.SearchContactsData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The meeting servers' calls (paths relative to the host each Retrofit is built for: uniform/ on the
 * uniform host, meetservice/ on the meeting-service host, meetnow/ on the meetnow host).
 */
public interface IServerApi {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path; a leading
     * slash would replace that path with the host root.
     */
    @POST("uniform/login")
    Observable<BaseResponse<LoginResp>> login(@Body LoginReq req);

    /**
     * Uses the raw BaseResponse, so the payload is left untyped instead of being mapped to a bean
     * class.
     */
    @POST("uniform/conference/join")
    Observable<BaseResponse> joinConference(@Body JoinConferenceReq req);

    @POST("uniform/user/modify")
    Observable<BaseResponse<StatusResp>> modifyUserInfo(@Body ModifyUserReq req);

    /**
     * The payload is a JSON array, read as a List of ConfListResp.
     */
    @POST("uniform/conference/timely")
    Observable<BaseResponse<List<ConfListResp>>> getTimelyconfList(@Body UserIdReq req);

    /**
     * Returns VersionResp itself, not inside BaseResponse; the three values go into the URL, and a
     * null one is left out of it.
     */
    @GET("uniform/version")
    Observable<VersionResp> getVersion(@Query("version") String version, @Query("productId") String productId, @Query("deployment") String deployment);

    /**
     * Sends a JSON body together with a deployment query parameter, as getContactsList,
     * uploadAddressBook and getUserInfo also do.
     */
    @POST("uniform/conference/uclink")
    Observable<BaseResponse<String>> getConfLinkToUC(@Body ConfLinkToUCReq req, @Query("deployment") String deployment);

    @GET("uniform/account/logout")
    Observable<BaseResponse<String>> logoutAccount(@Query("conferenceId") String conferenceId);

    /**
     * Takes the same SendPhoneCodeReq body as sendRegistActiveCode; the two differ only in path.
     */
    @POST("uniform/phone/code")
    Observable<BaseResponse<String>> sendPhoneCode(@Body SendPhoneCodeReq req);

    @POST("uniform/register/code")
    Observable<BaseResponse<String>> sendRegistActiveCode(@Body SendPhoneCodeReq req);

    /**
     * Posts the same ReqVerfyResetPhoneCode body as validActiveCode but replies with a
     * RegisterVerifyResp payload instead of a String.
     */
    @POST("uniform/register/verify")
    Observable<BaseResponse<RegisterVerifyResp>> registerValidActiveCode(@Body ReqVerfyResetPhoneCode req);

    @POST("uniform/conference/info")
    Observable<BaseResponse<MeetingInfoResp>> getMeetingInfo(@Body MeetingInfoReq req);

    @POST("uniform/contacts/list")
    Observable<BaseResponse<ContactsListData>> getContactsList(@Body ReqContactsList req, @Query("deployment") String deployment);

    @POST("uniform/password/verify")
    Observable<BaseResponse<String>> validActiveCode(@Body ReqVerfyResetPhoneCode req);

    @POST("uniform/password/reset")
    Observable<BaseResponse<String>> resetPassword(@Body ReqResetPwd req);

    /**
     * Unlike resetPassword, this call replies with a LoginResp payload.
     */
    @POST("uniform/password/resetnouser")
    Observable<BaseResponse<LoginResp>> resetPasswordNoUserId(@Body ReqResetPwdNoUserId req);

    @POST("uniform/password/request")
    Observable<BaseResponse<String>> sendResetRequest(@Body ReqReset req);

    /**
     * Retrofit URL-encodes query values, so the ids here and the search key of searchContacts may
     * hold any characters.
     */
    @GET("uniform/contacts/node")
    Observable<BaseResponse<EnterpriseContactsData>> getNodeInfoById(@Query("nodeId") String nodeId, @Query("orgId") String orgId, @Query("deployment") String deployment);

    @GET("uniform/contacts/search")
    Observable<BaseResponse<SearchContactsData>> searchContacts(@Query("orgId") String orgId, @Query("key") String key, @Query("deployment") String deployment);

    @POST("uniform/addressbook/upload")
    Observable<BaseResponse<String>> uploadAddressBook(@Body ReqUploadAddressBook req, @Query("deployment") String deployment);

    @GET("uniform/conference/baseinfo")
    Observable<BaseResponse<ConferenceBaseInfoResp>> getConferenceBaseInfoById(@Query("userId") String userId, @Query("conferenceId") String conferenceId);

    @POST("uniform/user/info")
    Observable<BaseResponse<LoginResp>> getUserInfo(@Body GetUserInfoReq req, @Query("deployment") String deployment);

    @POST("uniform/account/apply")
    Observable<BaseResponse<String>> applyAccount(@Body ApplyAccountReq req);

    @GET("uniform/conference/invitee")
    Observable<BaseResponse<InviteeInfoResp>> getInviteeInfoMeeting(@Query("userId") String userId, @Query("conferenceId") String conferenceId);

    @GET("uniform/wx/access_token")
    Observable<WxLoginResp> access_token(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @POST("uniform/wx/userinfo")
    Observable<BaseResponse<GetWxUserInfoResp>> getWxUserInfo(@Body GetWxUserInfoReq req);

    @POST("uniform/wx/register/code")
    Observable<BaseResponse<WxLoginResistResp>> wxSendRegistActiveCode(@Body WxSendRegistActiveCodeReq req);

    @POST("uniform/wx/register/verify")
    Observable<BaseResponse<LoginResp>> wxVerificationCode(@Body WxVerificationCodeReq req);

    @POST("uniform/wx/bind")
    Observable<BaseResponse<WxBindingResp>> wxBinding(@Body WxBindingReq req);

    @POST("uniform/wx/unbind")
    Observable<BaseResponse<String>> wxUnbundling(@Body WxUnbundlingReq req);

    /**
     * Shares RollCallReq with getAttendeeSign; this call replies with a String, that one with an
     * AttendeeSignResp.
     */
    @POST("uniform/rollcall/checkin")
    Observable<BaseResponse<String>> checkIn(@Body RollCallReq req);

    @POST("uniform/rollcall/signs")
    Observable<BaseResponse<AttendeeSignResp>> getAttendeeSign(@Body RollCallReq req);

    @GET("uniform/contacts/all")
    Observable<BaseResponse<GetAllContactsResp>> getAllContactsByOrgId(@Query("orgId") String orgId, @Query("userId") String userId);

    @POST("uniform/contacts/delete")
    Observable<BaseResponse<ContactDeleteResp>> deleteServerContact(@Body ContactDeleteReq req);

    @POST("uniform/contacts/increment")
    Observable<BaseResponse<ContactGetResp>> incrementalGet(@Body ContactGetReq req);

    @POST("uniform/contacts/get")
    Observable<BaseResponse<ContactListResp>> getContactFromServer(@Body ContactGetReq req);

    @POST("uniform/contacts/upload")
    Observable<BaseResponse<ContactUploadResp>> uploadCotacts(@Body ContactUploadReqNew req);

    @POST("uniform/report/accept")
    Observable<BaseResponse<String>> reportAccept(@Body ReportAcceptReq req);

    /**
     * The payload type is Object, so no bean class gives it a shape.
     */
    @POST("uniform/conference/stop")
    Observable<BaseResponse<Object>> stopConference(@Body StopConferenceRequest req);

    /**
     * Returns Object rather than a typed reply, so the whole body is not tied to any bean class.
     */
    @GET("uniform/site/config")
    Observable<Object> getSiteConfig(@Query("key") String key);

    /**
     * Takes no arguments; the request is just this path on the base URL.
     */
    @GET("uniform/domain")
    Observable<BaseResponse<GetInterfaceDomainResp>> getInterfaceDomain();

    @Multipart
    @POST("meetservice/uploadlog")
    Observable<BaseResponse<UploadlogResp>> uploadlog(@Part("accountId") RequestBody accountId, @Part("appType") RequestBody appType, @Part("name") RequestBody name, @Part("email") RequestBody email, @Part("phone") RequestBody phone, @Part("productVersion") RequestBody productVersion, @Part MultipartBody.Part logfile);

    @POST("meetservice/feedback")
    Observable<BaseResponse<String>> feedback(@Body FeedbackReq req);

    @POST("meetservice/shortlink")
    Observable<BaseResponse<ShortLinkResp>> getShortLinkConfData(@Body ShortLinkReq req);

    @POST("meetservice/feedback/mail")
    Observable<BaseResponse<String>> feedbackMailVSec(@Body FeedbackMailVSecReq req);

    /**
     * Returns the body as a String; timeout is only a query value sent with the other three, not a
     * timeout of the HTTP client.
     */
    @GET("meetnow/update")
    Observable<String> getUpdateVersionInfo(@Query("type") String type, @Query("appId") String appId, @Query("currentVersion") String currentVersion, @Query("timeout") String timeout);
}

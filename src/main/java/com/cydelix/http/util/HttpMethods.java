/*
 * Wraps the server API in one shared object whose request methods each build a Retrofit client
 * through a RetrofitUtil factory, create the IServerApi proxy, call one endpoint to get an
 * Observable and hand it to toSubscribe. toSubscribe runs the request on an RxJava IO thread and
 * delivers the result to the caller's Subscriber on the Android main thread. Request methods
 * therefore return at once, and the outcome arrives only through the subscriber's callbacks.
 * Several endpoints also take a short deployment code from getDeployment, which maps the login
 * state's deployment number. Each request method returns this, so calls can be chained on the
 * instance from getInstance.
 */
package com.cydelix.http.util;

import com.cydelix.TangSdkApp;
import com.cydelix.http.biz.api.IServerApi;
import com.cydelix.http.biz.req.ApplyAccountReq;
import com.cydelix.http.biz.req.ConfLinkToUCReq;
import com.cydelix.http.biz.req.ContactDeleteReq;
import com.cydelix.http.biz.req.ContactGetReq;
import com.cydelix.http.biz.req.ContactUploadReqNew;
import com.cydelix.http.biz.req.FeedbackMailVSecReq;
import com.cydelix.http.biz.req.FeedbackReq;
import com.cydelix.http.biz.req.GetUpdateVersionRequest;
import com.cydelix.http.biz.req.GetUserInfoReq;
import com.cydelix.http.biz.req.GetWxUserInfoReq;
import com.cydelix.http.biz.req.JoinConferenceReq;
import com.cydelix.http.biz.req.LogSubmitReq;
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
import com.cydelix.http.biz.req.WxLoginReq;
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
import rx.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.cydelix.tangmeeting.state.LoginContext;
import com.cydelix.tangmeeting.util.SystemUtils;

import java.util.List;

public class HttpMethods {
    /**
     * Shared instance, created lazily by getInstance; the class has no other fields, so every
     * reference to it behaves the same.
     */
    private static HttpMethods singleton = null;

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private HttpMethods() {
    }

    /**
     * 获取单例
     */
    public static HttpMethods getInstance() {
        // The first call that finds the field null creates the instance; later calls return that
        // same object.
        if (null == singleton) {
            synchronized (HttpMethods.class) {
                singleton = new HttpMethods();
            }
        }
        return singleton;
    }

    /**
     * Uses the force-upgrade Retrofit, whose converter is JoinConferenceFactory rather than Gson,
     * so the login response is parsed by that factory. The Observable is raw, so the compiler does
     * not check that the IServerApi return type matches the subscriber's type; keep the two in
     * step when changing either.
     */
    public HttpMethods doLogin(LoginReq req, Subscriber<BaseResponse<LoginResp>> subscriber) {
        Observable observable = RetrofitUtil.initForceUpgradeRetrofit().create(IServerApi.class).login(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    /**
     * Also goes through the force-upgrade Retrofit and its JoinConferenceFactory converter, like
     * doLogin and getUserInfo.
     */
    public HttpMethods joinConference(JoinConferenceReq request, Subscriber<BaseResponse> subscriber) {
        Observable observable = RetrofitUtil.initForceUpgradeRetrofit().create(IServerApi.class).joinConference(request);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods modifyUserInfo(ModifyUserReq req, Subscriber<BaseResponse<StatusResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).modifyUserInfo(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getTimelyconfList(UserIdReq userIdReq, Subscriber<BaseResponse<List<ConfListResp>>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getTimelyconfList(userIdReq);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods checkVersion(String productId, String version, Subscriber<VersionResp> subscriber) {
        // The service method takes version before productId, the reverse of this method's
        // parameters, followed by the deployment code. The subscriber receives VersionResp
        // directly, not wrapped in BaseResponse.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getVersion(version, productId, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getConfLinkToUC(ConfLinkToUCReq req, Subscriber<BaseResponse<String>> subscriber) {
        // Sends the deployment code from getDeployment alongside the request body, so the request
        // depends on the login state at call time.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getConfLinkToUC(req, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods logoutAccount(String conferenceId, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).logoutAccount(conferenceId);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods sendPhoneCode(SendPhoneCodeReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).sendPhoneCode(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    /**
     * Takes the same SendPhoneCodeReq type as sendPhoneCode but calls a different endpoint.
     */
    public HttpMethods sendRegistActiveCode(SendPhoneCodeReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).sendRegistActiveCode(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    /**
     * The response carries a RegisterVerifyResp, while validActiveCode takes the same request type
     * and returns a plain string.
     */
    public HttpMethods registerValidActiveCode(ReqVerfyResetPhoneCode verfyResetPhoneCode, Subscriber<BaseResponse<RegisterVerifyResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).registerValidActiveCode(verfyResetPhoneCode);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getMeetingInfo(MeetingInfoReq req, Subscriber<BaseResponse<MeetingInfoResp>> subscriber) {
        Retrofit retrofit = RetrofitUtil.initRetrofit();
        // Overwrites any language already on the request: "Zh-cn" when SystemUtils.isZh reports
        // Chinese for the app context, otherwise "En-us". The caller's request object is changed
        // in place.
        req.setLanguage(SystemUtils.isZh(TangSdkApp.getAppContext()) ? "Zh-cn" : "En-us");
        Observable observable = retrofit.create(IServerApi.class).getMeetingInfo(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getContactsList(ReqContactsList req, Subscriber<BaseResponse<ContactsListData>> subscriber) {
        // Passes the deployment code, as do the node lookup, contact search and address-book
        // upload below.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getContactsList(req, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods validActiveCode(ReqVerfyResetPhoneCode verfyResetPhoneCode, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).validActiveCode(verfyResetPhoneCode);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods resetPassword(ReqResetPwd resetPwd, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).resetPassword(resetPwd);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods resetPasswordWithOutUserId(ReqResetPwdNoUserId resetPwdNoUserId, Subscriber<BaseResponse<LoginResp>> subscriber) {
        // Unlike resetPassword, the subscriber here receives a LoginResp inside the BaseResponse.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).resetPasswordNoUserId(resetPwdNoUserId);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods sendResetRequest(ReqReset req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).sendResetRequest(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getNodeInfoById(String nodeId, String orgIDstr, Subscriber<BaseResponse<EnterpriseContactsData>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getNodeInfoById(nodeId, orgIDstr, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods searchContacts(String orgId, String keystr, Subscriber<BaseResponse<SearchContactsData>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).searchContacts(orgId, keystr, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods uploadAddressBook(ReqUploadAddressBook reqUploadAddressBook, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).uploadAddressBook(reqUploadAddressBook, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getConferenceBaseInfoById(String userId, String conferenceId, Subscriber<BaseResponse<ConferenceBaseInfoResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getConferenceBaseInfoById(userId, conferenceId);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getUserInfo(GetUserInfoReq req, Subscriber<BaseResponse<LoginResp>> subscriber) {
        // Combines the force-upgrade Retrofit (JoinConferenceFactory converter) with the
        // deployment code.
        Observable observable = RetrofitUtil.initForceUpgradeRetrofit().create(IServerApi.class).getUserInfo(req, getDeployment());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods applyAccount(ApplyAccountReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).applyAccount(req);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods getInviteeInfoMeeting(String userId, String conferenceId, Subscriber<BaseResponse<InviteeInfoResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getInviteeInfoMeeting(userId, conferenceId);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods accessToken(WxLoginReq req, Subscriber<WxLoginResp> subscriber) {
        // Spreads the four fields of WxLoginReq into separate endpoint arguments. The subscriber
        // receives WxLoginResp directly, not wrapped in BaseResponse.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).access_token(req.getAppid(), req.getSecret(), req.getCode(), req.getGrant_type());
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getWxUserInfo(GetWxUserInfoReq req, Subscriber<BaseResponse<GetWxUserInfoResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getWxUserInfo(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods wxSendRegistActiveCode(WxSendRegistActiveCodeReq req, Subscriber<BaseResponse<WxLoginResistResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).wxSendRegistActiveCode(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods wxVerificationCode(WxVerificationCodeReq req, Subscriber<BaseResponse<LoginResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).wxVerificationCode(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods wxBinding(WxBindingReq req, Subscriber<BaseResponse<WxBindingResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).wxBinding(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods wxUnbundling(WxUnbundlingReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).wxUnbundling(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods checkIn(RollCallReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).checkIn(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getAttendeeSign(RollCallReq req, Subscriber<BaseResponse<AttendeeSignResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getAttendeeSign(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getAllContactsByOrgId(String orgIDstr, String userId, Subscriber<BaseResponse<GetAllContactsResp>> subscriber) {
        // Argument order is organisation id, then user id, as the service method takes them.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getAllContactsByOrgId(orgIDstr, userId);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods uploadlog(LogSubmitReq logSubmitReq, Subscriber<BaseResponse<UploadlogResp>> subscriber) {
        // Log upload goes to the meeting-service host rather than the uniform host.
        Retrofit retrofit = RetrofitUtil.initMeetingServiceRetrofit();

        // Each text field becomes its own RequestBody typed multipart/form-data. Together they
        // form the text parts of the upload, in the order the service method takes them.
        RequestBody accountIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logSubmitReq.getUserId());
        // App type is a fixed literal sent with every upload, not taken from the request.
        RequestBody appTypeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
        RequestBody nameRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logSubmitReq.getName());
        RequestBody emailRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logSubmitReq.getEmail());
        RequestBody phoneRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logSubmitReq.getPhone());
        RequestBody productVersionRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logSubmitReq.getProductVersion());
        // Stays null when the request has no zip file, and the null part is still passed to the
        // service method.
        MultipartBody.Part filePart = null;
        if (logSubmitReq.getZipFile() != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip"), logSubmitReq.getZipFile());
            // The file part is named logfile, uses the zip file's own name as its file name, and
            // is typed application/zip.
            filePart = MultipartBody.Part.createFormData("logfile", logSubmitReq.getZipFile().getName(), requestBody);
        }

        Observable observable = retrofit.create(IServerApi.class).uploadlog(accountIdRequestBody, appTypeRequestBody, nameRequestBody, emailRequestBody, phoneRequestBody, productVersionRequestBody, filePart);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods feedback(FeedbackReq req, Subscriber<BaseResponse<String>> subscriber) {
        // Uses the meeting-service host, like uploadlog, getShortLinkConfData and
        // feedbackMailVSec.
        Observable observable = RetrofitUtil.initMeetingServiceRetrofit().create(IServerApi.class).feedback(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    // delete contacts from server
    public HttpMethods deleteServerContact(ContactDeleteReq contactDeleteRequest, Subscriber<BaseResponse<ContactDeleteResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).deleteServerContact(contactDeleteRequest);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods incrementalGet(ContactGetReq request, Subscriber<BaseResponse<ContactGetResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).incrementalGet(request);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods getContactFromServer(ContactGetReq req, Subscriber<BaseResponse<ContactListResp>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getContactFromServer(req);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods uploadContacts(ContactUploadReqNew contactUploadRequestNew, Subscriber<BaseResponse<ContactUploadResp>> subscriber) {
        // Calls the service method uploadCotacts; its spelling differs from this method's name.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).uploadCotacts(contactUploadRequestNew);
        toSubscribe(observable, subscriber);
        return this;
    }

    public HttpMethods reportAccept(ReportAcceptReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).reportAccept(req);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods getShortLinkConfData(ShortLinkReq req, Subscriber<BaseResponse<ShortLinkResp>> subscriber) {
        Observable observable = RetrofitUtil.initMeetingServiceRetrofit().create(IServerApi.class).getShortLinkConfData(req);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods feedbackMailVSec(FeedbackMailVSecReq req, Subscriber<BaseResponse<String>> subscriber) {
        Observable observable = RetrofitUtil.initMeetingServiceRetrofit().create(IServerApi.class).feedbackMailVSec(req);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods stopConference(StopConferenceRequest request, Subscriber<BaseResponse<Object>> subscriber) {
        // The element type is Object, so the response payload is not tied to a concrete class
        // here.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).stopConference(request);
        toSubscribe(observable, subscriber);
        return this;
    }


    public HttpMethods getUpdateVersionInfo(GetUpdateVersionRequest request, Subscriber<String> subscriber) {
        // Uses the meetnow host with ToStringConverterFactory, and the subscriber receives a plain
        // String rather than a BaseResponse.
        Retrofit retrofit = RetrofitUtil.initMeetnowRetrofit();
        // The first and last arguments are fixed literals; only the app id and current version
        // come from the request.
        Observable observable = retrofit.create(IServerApi.class).getUpdateVersionInfo(
                "e",
                request.getAppId(),
                request.getCurrentVersion(),
                "60000");
        toSubscribe(observable, subscriber);
        return this;
    }

    /**
     * 获取站点配置
     */
    public HttpMethods getSiteConfig(String key, Subscriber<Object> subscriber) {
        // Subscriber<Object> leaves the response untyped, so the caller has to inspect whatever
        // arrives.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getSiteConfig(key);
        toSubscribe(observable, subscriber);
        return this;
    }

    /*** 获取接口域名 */

    public HttpMethods getInterfaceDomain(Subscriber<BaseResponse<GetInterfaceDomainResp>> subscriber) {
        // The endpoint takes no arguments and is called on the uniform host.
        Observable observable = RetrofitUtil.initRetrofit().create(IServerApi.class).getInterfaceDomain();
        toSubscribe(observable, subscriber);
        return this;
    }


    /**
     * 在IO线程发起请求，并在主线程把结果交给subscriber
     */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // unsubscribeOn(io) moves teardown, including cancelling the underlying call, off the main
        // thread. The Subscription returned by subscribe is discarded, so a request can be stopped
        // only through the subscriber itself, for example with unSubscribe.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public <T> void unSubscribe(Subscriber<T> subscriber) {
        // Stops delivery to this subscriber. Because of unsubscribeOn in toSubscribe, teardown of
        // a running request happens on an IO thread.
        subscriber.unsubscribe();
    }

    /**
     * 服务器类型
     */
    public String getDeployment() {
        // Reads the deployment number from the LoginContext singleton on every call, so the code
        // follows the current login state.
        return getDeployment(LoginContext.getInstance().getDeployment());
    }

    private String getDeployment(int deployment) {
        // The index maps deployment number to code: 0 gives the empty string, 1 gives "a", and so
        // on up to 5, which gives "e".
        String[] array = new String[]{"", "a", "b", "c", "d", "e"};

        // Numbers past the last index are clamped to 5, so a deployment of 7 yields "e" instead of
        // throwing.
        if (deployment >= array.length) {
            deployment = array.length - 1;
        }

        return array[deployment];
    }

}

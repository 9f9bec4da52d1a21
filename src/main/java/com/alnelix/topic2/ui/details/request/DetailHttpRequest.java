/*
 * Loads one topic's details for the details screen by chaining up to three HTTP calls, then hands
 * the combined result to the calling activity. request stores the activity and guid, resets chatId
 * and isAudit, shows a progress dialog, builds an OkHttp builder whose interceptor adds userId,
 * token and tenantId headers, and starts getTopicInfo. When that stream completes, a topic status
 * of "4" runs getAudit first. After that step, getGroupChat runs when a domain name is set;
 * otherwise the dialog is dismissed and enter is called. All state lives in fields of one shared
 * instance, so a second request before the first chain ends overwrites the activity, guid and
 * results the first chain reads.
 */
package com.alnelix.topic2.ui.details.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.details.model.CheckGroupChatResp;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.view.RotateDialog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailHttpRequest {

    /**
     * Volatile together with the double-checked lock in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile DetailHttpRequest request;

    private DetailHttpRequest(){

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static DetailHttpRequest getInstance(){
        if(request==null){
            synchronized (DetailHttpRequest.class){
                if(request==null){
                    request=new DetailHttpRequest();
                }
            }
        }
        return request;
    }

    /**
     * Per-request state written by request and the main-thread subscribers and read by enter. Only
     * chatId and isAudit are reset per request; listBean and topicStatus keep the previous topic's
     * values until getTopicInfo's onNext replaces them.
     */
    private Activity activity;
    private RotateDialog dialog;
    private String topicGuid;
    private OkHttpClient.Builder builder;
    private MainResp.ListBean listBean;
    private String topicStatus;
    private boolean isAudit;
    private String chatId;

    /**
     * A new dialog is created and stored on every call, so the dismiss calls in the callbacks act
     * on the latest request's dialog.
     */
    private RotateDialog getDialog(Context context){
        dialog=new RotateDialog(context);
        return dialog;
    }

    public void request(Activity activity,String topicGuid){
        this.activity=activity;
        this.topicGuid=topicGuid;
        // Reset so a topic that skips the audit call or has no chat room does not pass the
        // previous topic's values to enter.
        chatId="";
        isAudit=false;
        dialog=getDialog(activity);
        dialog.show();
        // The interceptor reads PublicData each time a call is sent, so the headers carry the
        // values current at send time.
        builder=new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Response resp=chain.proceed(chain.request().newBuilder()
                        .header("userId", PublicData.getInstance().getUserId())
                        .header("token", PublicData.getInstance().getToken())
                        .header("tenantId",PublicData.getInstance().getTenantId())
                        .build());
                return resp;
            }
        });
        // A connect failure within these 2 seconds reaches onError, where errorDo shows the
        // network message.
        builder.connectTimeout(2, TimeUnit.SECONDS);
        getTopicInfo();
    }

    /**
     * 根据topicGuid获取当前该议题详情
     */
    private void getTopicInfo(){
        // A Retrofit instance is built per call from the shared builder. Work runs on the io
        // scheduler and results arrive on the main thread, so the dialog and activity are touched
        // on the UI thread.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PublicData.getInstance().getBaseUrl())
                .build().create(HttpGetService.class).getTopicInfoByGuid(topicGuid)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<MainResp.ListBean>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so topicStatus holds this response's value.
                        // A status of "4" goes through getAudit before the chat lookup; any other
                        // status skips the audit call.
                        if("4".equals(topicStatus)){
                            getAudit();
                        }else {
                            // A null or empty domain name skips the chat lookup, and enter runs
                            // with chatId "".
                            if(!TextUtils.isEmpty(PublicData.getInstance().getDomainname())) {
                                getGroupChat();
                            }else {
                                dialog.dismiss();
                                enter();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onCompleted is not called, so enter never runs and the
                        // details screen receives nothing.
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<MainResp.ListBean> respBaseResultEntity) {
                        listBean=respBaseResultEntity.getData();
                        topicStatus=respBaseResultEntity.getData().getTopicStatus();
                    }
                });
    }

    /**
     * 议题状态为4时，请求是否有审批权限
     */
    private void getAudit(){
        new Retrofit.Builder().client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PublicData.getInstance().getBaseUrl())
                .build().create(HttpGetService.class).canAuditTopic(topicGuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        if(!TextUtils.isEmpty(PublicData.getInstance().getDomainname())) {
                            getGroupChat();
                        }else {
                            dialog.dismiss();
                            enter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorDo(e);
                    }

                    @Override
                    public void onNext(BaseResultEntity<Boolean> respBaseResultEntity) {
                        // The Boolean is unboxed into isAudit; it stays false if no onNext
                        // arrives.
                        isAudit=respBaseResultEntity.getData();
                    }
                });
    }

    /**
     * 查询关联议题的聊天室id
     */
    private void getGroupChat(){
        // Queries the user-manager base URL rather than the topic base URL, passing the topic guid
        // and 0.
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PublicData.getInstance().getUserManagerBaseURL())
                .build().create(HttpGetService.class).getGroupChatId(topicGuid,0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckGroupChatResp>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        enter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are not shown to the user; the screen still opens, with
                        // chatId left as "".
                        dialog.dismiss();
                        enter();
                    }

                    @Override
                    public void onNext(CheckGroupChatResp resp) {
                        // Only the first item is used; a null response, null list or empty list
                        // leaves chatId as "".
                        if(resp!=null&&resp.getItems()!=null&&resp.getItems().size()>0)
                            chatId=resp.getItems().get(0);
                    }
                })
        ;
    }

    /**
     * 联网完成，将结果返回到DetailsTopicActivity
     */
    private void enter(){
        // Only a DetailsTopicActivity receives the result; for any other activity the chain ends
        // with the dialog dismissed.
        if(activity instanceof DetailsTopicActivity){
            ((DetailsTopicActivity)activity).setListBean(listBean,isAudit,chatId);
        }
    }

    /**
     * 网络请求出错，提供相应的提示语
     */
    private void errorDo(Throwable e) {
        dialog.dismiss();
        // Both socket timeout and connect failure give the same network message; any other error
        // shows its own message text.
        if(e instanceof SocketTimeoutException){
            ToastUtil.showShort(activity,"网络中断，请检查您的网络状态");
        }else if(e instanceof ConnectException){
            ToastUtil.showShort(activity,"网络中断，请检查您的网络状态");
        }else {
            ToastUtil.showShort(activity,e.getMessage());
        }
    }

}

/*
 * Creates a group chat tied to a topic by posting a hand-built JSON body, then passes the returned
 * team id back to the calling activity. request stores the creator, title, members and guid on the
 * single shared instance, clears imTeamId, builds an OkHttp builder whose interceptor adds userId,
 * token and tenantId headers, and calls addGroup. addGroup escapes each string value and posts to
 * the user-manager base URL. It records the id in onNext and forwards it through setImTeamId in
 * onCompleted.
 */
package com.alnelix.topic2.ui.details.request;

import android.app.Activity;
import android.util.Log;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.details.model.CreatGroupChatResp;
import com.alnelix.topic2.util.PublicData;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupChatRequest {

    private static volatile GroupChatRequest request;

    private GroupChatRequest(){

    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still share one
     * instance.
     */
    public static GroupChatRequest getInstance(){
        if(request==null){
            synchronized (GroupChatRequest.class){
                if(request==null){
                    request=new GroupChatRequest();
                }
            }
        }
        return request;
    }

    private Activity activity;
    private String topicGuid;
    private String chatTitle;
    private String chatMember;
    private String creatorId;
    private OkHttpClient.Builder builder;
    private String imTeamId;
    private static final MediaType JSON
            = MediaType.parse("text/plain; charset=utf-8");

    public void request(Activity activity,String topicGuid,String chatTitle,String chatMember,String creatorId){
        this.activity=activity;
        this.topicGuid=topicGuid;
        this.chatTitle=chatTitle;
        this.chatMember=chatMember;
        this.creatorId=creatorId;
        // Cleared so that a completed call whose response is null forwards null rather than an id
        // left over from an earlier chat.
        this.imTeamId=null;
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
        builder.connectTimeout(2, TimeUnit.SECONDS);
        addGroup();
    }

    /**
     * 添加群聊
     */
    private void addGroup(){
        // Every string value passes through escape, so quotes or backslashes in a title or member
        // list cannot break the JSON. The domain name goes in as orgCode, and type is fixed at 0.
        String creator="{\"creatUserId\":\""+escape(creatorId)+"\",\"imTeamName\":\""+escape(chatTitle)+"\",\"members\":\""+
                escape(chatMember)+"\",\"orgCode\":\""+escape(PublicData.getInstance().getDomainname())+"\",\"type\":0,\"objectId\":\""+
                escape(topicGuid)+"\"}";
        Log.d("GroupChat__","json:--> "+creator);
        RequestBody body = RequestBody.create(JSON, creator);
        new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PublicData.getInstance().getUserManagerBaseURL())
                .build().create(HttpPostService.class).imTeam(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreatGroupChatResp>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so it forwards the id just stored; after an
                        // error nothing is forwarded to the activity.
                        setImTeamId(imTeamId);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CreatGroupChatResp resp) {
                        if(resp!=null){
                            imTeamId=resp.getImTeamId();
                            Log.d("GroupChat__ ",String.valueOf(imTeamId));
                        }
                    }
                });
    }

    /**
     * 转义为JSON字符串内容（不含两端引号），null按"null"输出
     */
    private static String escape(String value){
        // JSONObject.quote escapes the text and wraps it in quotes, and the substring strips those
        // quotes; for example a"b becomes a\"b.
        String quoted=JSONObject.quote(String.valueOf(value));
        return quoted.substring(1,quoted.length()-1);
    }

    /**
     * 将新创建的聊天室id返回
     */
    private void setImTeamId(String imTeamId){
        // Only a DetailsTopicActivity receives the id.
        if(activity instanceof DetailsTopicActivity){
            ((DetailsTopicActivity)activity).setImTeamId(imTeamId);
        }
    }

}

/*
 * Sends a manuscript audit request and reports the outcome to a WXAuditListener. audit builds the
 * service proxy, passes the caller's map to auditManuscript and enqueues the call, so it returns
 * before any reply arrives. The callback then makes exactly one listener call per request:
 * auditComplete for an HTTP 200 whose body has a true status, auditFail in every other case.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXAuditInfo;
import com.alnelix.wechat.ui.display.presenter.WXAuditListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXAuditApi {
    /**
     * Receives every outcome; it is set once in the constructor and is never checked for null.
     */
    private WXAuditListener listener;
    public WXAuditApi(WXAuditListener listener){
        this.listener=listener;
    }
    public void audit(Map<String,String> map){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .auditManuscript(map)
                .enqueue(new Callback<WXAuditInfo>() {
                    @Override
                    public void onResponse(Call<WXAuditInfo> call, Response<WXAuditInfo> response) {
                        // A 200 with no body, any other code such as 404 or 500, and a body whose
                        // status is false all end in auditFail, which carries no detail.
                        if(response.code() == 200 && response.body()!= null ){
                            if(response.body().isStatus()){
                                listener.auditComplete(response.body());
                            }else{
                                listener.auditFail();
                            }
                        }else{
                            listener.auditFail();
                        }
                    }
                    @Override
                    public void onFailure(Call<WXAuditInfo> call, Throwable t) {
                        // Transport errors, such as a lost connection, arrive here and are
                        // reported the same way as a rejected reply.
                        listener.auditFail();
                    }
                });
    }
}

/*
 * Submits censorship target settings for a manuscript and reports the outcome to a
 * WXCensorTargetListener. censorTarget builds the service proxy, sends the caller's map through
 * the censorTarget endpoint and enqueues the call. The callback uses the same two-level test as
 * the audit and batch calls: HTTP 200 with a body first, then the body's status flag. Only when
 * both pass does the body reach censorTargetComplete.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXCensorTargetInfo;
import com.alnelix.wechat.ui.display.presenter.WXCensorTargetListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXCensorTargetApi {
    private WXCensorTargetListener listener;
    public WXCensorTargetApi(WXCensorTargetListener listener){
        this.listener=listener;
    }
    /**
     * The map goes out unchanged, so the caller must supply every field the endpoint expects. The
     * method does not wait for the reply.
     */
    public void censorTarget(Map<String,String> map){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl())
                .censorTarget(map)
                .enqueue(new Callback<WXCensorTargetInfo>() {
                    @Override
                    public void onResponse(Call<WXCensorTargetInfo> call, Response<WXCensorTargetInfo> response) {
                        if(response.code() == 200 && response.body()!= null ){
                            if(response.body().isStatus()){
                                listener.censorTargetComplete(response.body());
                            }else{
                                listener.censorTargetFail();
                            }
                        }else{
                            listener.censorTargetFail();
                        }
                    }

                    // Network and request errors are folded into the same censorTargetFail as a
                    // rejected reply, so the listener cannot tell them apart.
                    @Override
                    public void onFailure(Call<WXCensorTargetInfo> call, Throwable t) {
                        listener.censorTargetFail();
                    }

                });
    }
}

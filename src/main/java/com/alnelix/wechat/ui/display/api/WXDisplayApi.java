/*
 * Loads a manuscript through getManuscriptByGuid and hands it to a WXDisplayListener. display
 * enqueues the request with the caller's map. The callback sends a good reply to dispalyComplete
 * and everything else to displayFail. displayFail receives the server's message when the server
 * answered with a false status, and null when there was no usable reply at all.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXDisplayInfo;
import com.alnelix.wechat.ui.display.presenter.WXDisplayListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXDisplayApi {
    private WXDisplayListener listener;
    public WXDisplayApi(WXDisplayListener listener){
        this.listener=listener;
    }
    public void display(Map<String,String> map){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getManuscriptByGuid(map)
                .enqueue(new Callback<WXDisplayInfo>() {
                    @Override
                    public void onResponse(Call<WXDisplayInfo> call, Response<WXDisplayInfo> response) {
                        if(response.code() == 200 && response.body() != null ){
                            if(response.body().isStatus()){
                                // A good reply is an HTTP 200 with a body whose status is true.
                                // The listener method is spelled dispalyComplete, and the call
                                // must match that spelling.
                                listener.dispalyComplete(response.body());
                            }else{
                                // The message is only passed when a body exists, so a non-null
                                // argument always means the server rejected the request. It may
                                // still be null if the server sent no msg.
                                listener.displayFail(response.body().getMsg());
                            }
                        }else{
                            // A null argument here marks an HTTP error or a missing body, so
                            // listeners must handle null before showing any text.
                            listener.displayFail(null);
                        }
                    }
                    @Override
                    public void onFailure(Call<WXDisplayInfo> call, Throwable t) {
                        listener.displayFail(null);
                    }
                });
    }
}

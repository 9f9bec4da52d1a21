/*
 * Submits a manuscript through the submit endpoint and reports the outcome to a WXSubmitListener.
 * submit sends the caller's map and enqueues the call, so the result arrives later. In the
 * callback, an HTTP 200 with a body whose status is true goes to submitComplete. A body with a
 * false status sends its msg to submitFail, and every other failure sends null.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXSubmitInfo;
import com.alnelix.wechat.ui.display.presenter.WXSubmitListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXSubmitApi {
    private WXSubmitListener listener;
    public WXSubmitApi(WXSubmitListener listener){
        this.listener=listener;
    }
    public void submit(Map<String,String> map){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .submit(map)
                .enqueue(new Callback<WXSubmitInfo>() {
                    @Override
                    public void onResponse(Call<WXSubmitInfo> call, Response<WXSubmitInfo> response) {
                        // The code check comes before the body check, so a 500 reply with an error
                        // body still gives submitFail(null) rather than the body's message.
                        if(response.code() == 200 && response.body() != null ){
                            if(response.body().isStatus()){
                                listener.submitComplete(response.body());
                            }else{
                                // The server's msg is passed as it is, so a blank or null message
                                // reaches the listener unchanged.
                                listener.submitFail(response.body().getMsg());
                            }
                        }else{
                            listener.submitFail(null);
                        }
                    }
                    @Override
                    public void onFailure(Call<WXSubmitInfo> call, Throwable t) {
                        // Network errors carry no message, matching the HTTP-error branch, so the
                        // listener should treat null as a generic failure.
                        listener.submitFail(null);
                    }
                });
    }
}

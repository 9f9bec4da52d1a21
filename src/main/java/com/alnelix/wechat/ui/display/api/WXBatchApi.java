/*
 * Triggers a batch distribution through batchDistribute and reports the result to a
 * WXBatchListener. batch builds the service proxy, passes the caller's map as the request
 * parameters and enqueues the call asynchronously. In the callback, only an HTTP 200 with a
 * non-null body whose status is true reaches batchComplete. Every other reply, and any transport
 * failure, calls batchFail without a reason.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXBatchInfo;
import com.alnelix.wechat.ui.display.presenter.WXBatchListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXBatchApi {
    private WXBatchListener listener;
    public WXBatchApi(WXBatchListener listener){
        this.listener=listener;
    }
    /**
     * Returns at once; the outcome is delivered later through the listener.
     */
    public void batch(Map<String,String> map){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl())
                .batchDistribute(map)
                .enqueue(new Callback<WXBatchInfo>() {
                    @Override
                    public void onResponse(Call<WXBatchInfo> call, Response<WXBatchInfo> response) {
                        if(response.code() == 200 && response.body()!= null ){
                            // The body is read twice, once for the status and once to pass on, so
                            // a server refusal with a valid body still counts as a failure.
                            if(response.body().isStatus()){
                                listener.batchComplete(response.body());
                            }else{
                                listener.batchFail();
                            }
                        }else{
                            listener.batchFail();
                        }

                    }
                    @Override
                    public void onFailure(Call<WXBatchInfo> call, Throwable t) {
                        listener.batchFail();

                    }
                });
    }
}

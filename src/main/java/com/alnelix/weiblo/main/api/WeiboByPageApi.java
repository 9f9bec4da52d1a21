/*
 * Requests one page of records with the caller's query map and reports the outcome to a
 * WeiboByPageListener. The service is built through NetClient with a HeaderInterceptor and the
 * base URL held in PublicData, and the call runs asynchronously through Retrofit's enqueue.
 * Exactly one of the listener's success or fail methods runs per request.
 */
package com.alnelix.weiblo.main.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.main.model.WeiboByPageInfo;
import com.alnelix.weiblo.main.presenter.WeiboByPageListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeiboByPageApi {

    /**
     * Receives every outcome of weiboByPage; it is set once in the constructor and is not
     * null-checked before use.
     */
    private WeiboByPageListener listener;

    public WeiboByPageApi(WeiboByPageListener listeners) {
        listener = listeners;
    }

    public void weiboByPage(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getMbManuscriptByPage(map)
                .enqueue(new Callback<WeiboByPageInfo>() {
                    @Override
                    public void onResponse(Call<WeiboByPageInfo> call, Response<WeiboByPageInfo> response) {
                        // Success needs all three conditions: HTTP 200, a parsed body, and the
                        // body's own status flag true. A 200 with status false, any other code, or
                        // a transport error all produce the same argument-less fail callback.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.weiboByPageSuccess(response.body());
                            } else {
                                listener.weiboByPageFail();
                            }
                        } else {
                            listener.weiboByPageFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeiboByPageInfo> call, Throwable t) {
                        listener.weiboByPageFail();
                    }
                });
    }
}

/*
 * Sends one asynchronous Retrofit request for target-system data to the base URL stored in
 * PublicData and reports the result to the listener given at construction. The listener's
 * targetSystemComplete receives the parsed body only on HTTP 200 with a non-null body whose status
 * is true and whose data is non-null. Every other response, and every transport failure, passes
 * null instead, so targetSystemFail is never called from here.
 */
package com.alnelix.wechat.ui.targetsystem.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.targetsystem.model.WXTargetSystemInfo;
import com.alnelix.wechat.ui.targetsystem.persenter.WXTargetSystemListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXTargetSystemApi {
    private WXTargetSystemListener listener;
    public WXTargetSystemApi(WXTargetSystemListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * The map is sent as the request's parameters, and the result reaches the listener only after
     * this method has returned.
     */
    public void targetSystem(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,
                new HeaderInterceptor(),  PublicData.getInstance().getBaseUrl()).targetSystem(map).enqueue(new Callback<WXTargetSystemInfo>() {
            @Override
            public void onResponse(Call<WXTargetSystemInfo> call, Response<WXTargetSystemInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    // A true status with null data counts as failure, so the listener never sees
                    // an info object whose getData is null.
                    if (response.body().isStatus() && response.body().getData() != null) {
                        listener.targetSystemComplete(response.body());
                    } else {
                        listener.targetSystemComplete(null);
                    }
                } else {
                    listener.targetSystemComplete(null);
                }

            }

            @Override
            public void onFailure(Call<WXTargetSystemInfo> call, Throwable t) {
                listener.targetSystemComplete(null);
            }
        });
    }
}

/*
 * Sends a map of parameters to the targetSystem call of WBHttpPostInteface, which NetClient builds
 * with a HeaderInterceptor and PublicData's base URL, and reports the answer asynchronously to the
 * listener given in the constructor. Every outcome reaches targetSystemComplete: the parsed body
 * on success, otherwise null.
 */
package com.alnelix.weiblo.ui.targetsystem.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;
import com.alnelix.weiblo.ui.targetsystem.persenter.WBTargetSystemListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//点击文章的指标数详情
public class WBTargetSystemApi {
    private WBTargetSystemListener listener;

    public WBTargetSystemApi(WBTargetSystemListener listener) {
        this.listener = listener;
    }

    public void targetSystem(Map<String, String> params) {
        NetClient.getInstance()
                .initLocationManager(WBHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .targetSystem(params)
                .enqueue(new Callback<WBTargetSystemInfo>() {
                    @Override
                    public void onResponse(Call<WBTargetSystemInfo> call, Response<WBTargetSystemInfo> response) {
                        // Success needs HTTP 200, a body, status true and non-null data; any other
                        // response is passed on as null, the same as a network failure below, so
                        // the listener must treat null as an error.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()&&response.body().getData()!=null) {
                                listener.targetSystemComplete(response.body());
                            } else {
                                listener.targetSystemComplete(null);
                            }
                        } else {
                            listener.targetSystemComplete(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<WBTargetSystemInfo> call, Throwable t) {
                        listener.targetSystemComplete(null);
                    }
                });
    }
}

/*
 * Runs the target-system request. Each call builds a TVHttpPostInteface through NetClient with a
 * HeaderInterceptor and the base URL from PublicData, then sends the params asynchronously and
 * reports through the listener given at construction. Every outcome ends in exactly one
 * targetSystemComplete call, which carries the body on success and null otherwise.
 */
package com.alnelix.tv.ui.targetsystem.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.targetsystem.model.TVTargetSystemInfo;
import com.alnelix.tv.ui.targetsystem.persenter.TVTargetSystemListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVTargetSystemApi {
    private TVTargetSystemListener listener;
    public TVTargetSystemApi(TVTargetSystemListener listener){
        this.listener = listener;
    }

    /**
     * The params go straight to the service call, and their keys and values are not checked here.
     */
    public void targetSystem(Map<String, String> params){

        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        Call<TVTargetSystemInfo> call = tvHttpPostInteface.targetSystem(params);
        call.enqueue(new Callback<TVTargetSystemInfo>() {
            @Override
            public void onResponse(Call<TVTargetSystemInfo> call, Response<TVTargetSystemInfo> response) {
                // Only an exact 200 counts as a reply, so another 2xx code such as 204 also yields
                // null.
                if(response.code() == 200 && response.body() != null){
                    // For example, a 200 reply whose status is false, or whose data is null,
                    // reaches the listener as null, the same as a network failure.
                    if(response.body().isStatus() && response.body().getData() != null){
                        listener.targetSystemComplete(response.body());
                    }else {
                        listener.targetSystemComplete(null);
                    }
                }else {
                    listener.targetSystemComplete(null);
                }
            }

            @Override
            public void onFailure(Call<TVTargetSystemInfo> call, Throwable t) {
                listener.targetSystemComplete(null);
            }
        });
    }
}

/*
 * Sends the target-system request asynchronously with Retrofit and reports every outcome through
 * one CMSTargetSystemListener callback.
 */
package com.alnelix.web.ui.targetsystem.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;
import com.alnelix.web.ui.targetsystem.persenter.CMSTargetSystemListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetSystemApi {
    private CMSTargetSystemListener listener;
    public TargetSystemApi(CMSTargetSystemListener listener) {
        this.listener = listener;
    }

    public void targetSystem(Map<String, String> params){
        // The service is built on each call from NetClient with a HeaderInterceptor and the base
        // URL currently held by PublicData.
        Call<CMSTargetSystemInfo> call = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).targetSystem(params);
        call.enqueue(new Callback<CMSTargetSystemInfo>() {
            @Override
            public void onResponse(Call<CMSTargetSystemInfo> call, Response<CMSTargetSystemInfo> response) {
                // Only a 200 reply whose body has status true and non-null data is passed on; any
                // other code, an empty body, status false, missing data or a network failure is
                // reported as null, so the listener must treat null as failure.
                if (response.code()==200 && response.body()!=null) {
                    if (response.body().isStatus() && response.body().getData()!=null) {
                        listener.targetSystemComplete(response.body());
                    } else {
                        listener.targetSystemComplete(null);
                    }
                } else {
                    listener.targetSystemComplete(null);
                }
            }

            @Override
            public void onFailure(Call<CMSTargetSystemInfo> call, Throwable t) {
                listener.targetSystemComplete(null);
            }
        });
    }
}

/*
 * Sends the target-system request asynchronously through a Retrofit client built for the base URL
 * from PublicData, and reports the outcome to the listener passed to the constructor. Every
 * outcome goes through targetSystemComplete. A usable body is passed on. Null is passed for a
 * non-200 code, a missing body, a false status, null data or a network failure.
 */
package com.alnelix.release.ui.targetsystem.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;
import com.alnelix.release.ui.targetsystem.persenter.TGTargetSystemListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGTargetSystemApi {
    private TGTargetSystemListener listener;

    public TGTargetSystemApi(TGTargetSystemListener listener) {
        this.listener = listener;
    }

    public void targetSystem(Map<String, String> params) {
        // The client is requested again on every call, with HeaderInterceptor attached. enqueue
        // returns at once, and one of the two callback methods runs later.
        NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .targetSystem(params)
                .enqueue(new Callback<TGTargetSystemInfo>() {
                    @Override
                    public void onResponse(Call<TGTargetSystemInfo> call, Response<TGTargetSystemInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            // Both a true status and non-null data are required, but an empty data
                            // list still counts as a result and is passed on.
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
                    public void onFailure(Call<TGTargetSystemInfo> call, Throwable t) {
                        // Transport errors are not told apart from server-side failures; the
                        // listener sees null either way.
                        listener.targetSystemComplete(null);
                    }
                });
    }
}

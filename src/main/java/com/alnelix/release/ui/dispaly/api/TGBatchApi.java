/*
 * Sends a batch distribution request built from a parameter map and reports the result to a
 * TGBatchListener. The call is queued asynchronously through NetClient, and each request produces
 * one callback: batchComplete with the TGBatchInfo body when the server accepts it, otherwise
 * batchFail with no detail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGBatchInfo;
import com.alnelix.release.ui.dispaly.presenter.TGBatchListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGBatchApi {

    /**
     * Target of every result from this instance; it is assigned only by the constructor.
     */
    private TGBatchListener listener;

    public TGBatchApi(TGBatchListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the map to batchDistribute as is; the base URL is read from PublicData at each call.
     */
    public void batch(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .batchDistribute(map)
                .enqueue(new Callback<TGBatchInfo>() {
                    @Override
                    public void onResponse(Call<TGBatchInfo> call, Response<TGBatchInfo> response) {
                        // Checking for null first keeps isStatus from being called on a missing
                        // body; any code other than 200, for example 201, counts as failure.
                        if (response.code() == 200 && response.body() != null) {
                            // A false status flag is reported the same way as a transport failure,
                            // so the listener cannot tell the two apart.
                            if (response.body().isStatus()) {
                                listener.batchComplete(response.body());
                            } else {
                                listener.batchFail();
                            }
                        } else {
                            listener.batchFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TGBatchInfo> call, Throwable t) {
                        // Reached on network errors or when the reply cannot be converted to
                        // TGBatchInfo.
                        listener.batchFail();
                    }
                });
    }
}

/*
 * Sends a batch distribution request and reports the outcome to a TVBatchListener. batch passes
 * the caller's map to batchDistribute on the service object NetClient returns for
 * TVHttpPostInteface, the HeaderInterceptor and the base URL from PublicData. The call is
 * enqueued, so the result arrives asynchronously.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVBatchInfo;
import com.alnelix.tv.ui.display.presenter.TVBatchListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVBatchApi {

    /**
     * Receives the outcome of every batch call made through this instance.
     */
    private TVBatchListener listener;

    public TVBatchApi(TVBatchListener listener) {
        this.listener = listener;
    }

    public void batch(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .batchDistribute(map)
                .enqueue(new Callback<TVBatchInfo>() {
                    @Override
                    public void onResponse(Call<TVBatchInfo> call, Response<TVBatchInfo> response) {
                        // The body is passed on only when HTTP is 200 and status is true. Any
                        // other outcome calls batchFail with no detail, including a network error
                        // reaching onFailure.
                        if (response.code() == 200 && response.body() != null) {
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
                    public void onFailure(Call<TVBatchInfo> call, Throwable t) {
                        listener.batchFail();
                    }
                });
    }

}

/*
 * Posts a batch distribution request built from the caller's map and forwards the result to
 * WBBatchListener. The request is enqueued, so batch returns at once, and exactly one of
 * batchComplete or batchFail fires later. The service instance comes from NetClient, using the
 * base URL from PublicData and a HeaderInterceptor.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBBatchInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBBatchListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 分配
 */

public class WBBatchApi {
    private WBBatchListener listener;

    public WBBatchApi(WBBatchListener listener) {
        this.listener = listener;
    }

    public void batch(Map<String, String> map) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .batchDistribute(map)
                .enqueue(new Callback<WBBatchInfo>() {
                    @Override
                    public void onResponse(Call<WBBatchInfo> call, Response<WBBatchInfo> response) {

                        // Success requires HTTP 200, a non-null body and status true; a non-200
                        // code or a null body fails the same way as a body whose status is false.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.batchComplete(response.body());
                            } else
                                listener.batchFail();
                        } else
                            listener.batchFail();

                    }

                    @Override
                    public void onFailure(Call<WBBatchInfo> call, Throwable t) {
                        // Transport or parsing errors call the same batchFail as a rejection by
                        // the server.
                        listener.batchFail();
                    }
                });

    }

}

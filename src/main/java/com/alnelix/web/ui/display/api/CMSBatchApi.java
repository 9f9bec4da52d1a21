/*
 * Requests a batch distribution asynchronously through CMSHttpPostInteface.batchDistribute and
 * hands the result to the CMSBatchListener supplied at construction. batch creates the service on
 * each call from NetClient, a new HeaderInterceptor and PublicData's base URL, then returns at
 * once. The later callback calls batchComplete or batchFail, never both.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSBatchInfo;
import com.alnelix.web.ui.display.presenter.CMSBatchListener;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSBatchApi {

    private CMSBatchListener listener;

    public CMSBatchApi(CMSBatchListener listener) {
        this.listener = listener;
    }


    public void batch(Map<String,String> params) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        cmsHttpPostInteface.batchDistribute(params).enqueue(new Callback<CMSBatchInfo>() {
            @Override
            public void onResponse(Call<CMSBatchInfo> call, Response<CMSBatchInfo> response) {
                // A reply reaches batchComplete only if the code is exactly 200, the body parsed
                // and isStatus is true; every other reply calls batchFail with no detail.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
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
            public void onFailure(Call<CMSBatchInfo> call, Throwable t) {
                listener.batchFail();
            }
        });

    }

}

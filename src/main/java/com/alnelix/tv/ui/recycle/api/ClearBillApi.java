/*
 * Sends the request that empties the bill recycle bin and reports the outcome to a
 * ClearBillListener. clearBill enqueues the call asynchronously on the TVHttpPostInteface service
 * that NetClient builds with a HeaderInterceptor and the base URL from PublicData. Each request
 * ends in exactly one of clearBillSuccess or clearBillFail.
 */
package com.alnelix.tv.ui.recycle.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.recycle.presenter.ClearBillListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClearBillApi {
    private ClearBillListener listener;

    public ClearBillApi(ClearBillListener listener) {
        this.listener = listener;
    }

    public void clearBill() {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .clearBillRecycle().enqueue(new Callback<CommInfo>() {
            @Override
            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {

                // Success needs all three checks to pass: HTTP 200, a parsed body, and a true
                // status flag in that body. A 200 whose status is false still reports failure.
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    listener.clearBillSuccess();
                } else {
                    listener.clearBillFail();
                }
            }

            @Override
            public void onFailure(Call<CommInfo> call, Throwable t) {
                listener.clearBillFail();
            }
        });
    }
}

/*
 * Sends a caller-built string map to the billCensorStrategy endpoint and reports the returned
 * BillCensorStrategyInfo to a BillCensorStrategyListener. The request is enqueued asynchronously,
 * and the callback collapses every non-success outcome into one argument-free censorStrategyFail
 * call.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.BillCensorStrategyInfo;
import com.alnelix.tv.ui.bill.presenter.BillCensorStrategyListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillCensorStrategyApi {

    private BillCensorStrategyListener listener;

    public BillCensorStrategyApi(BillCensorStrategyListener listener) {
        this.listener = listener;
    }

    /**
     * The map's keys and values are chosen entirely by the caller and forwarded unchanged; this
     * class adds no fields of its own.
     */
    public void censorStrategy(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .billCensorStrategy(map)
                .enqueue(new Callback<BillCensorStrategyInfo>() {
                    @Override
                    public void onResponse(Call<BillCensorStrategyInfo> call, Response<BillCensorStrategyInfo> response) {
                        // Both checks must pass: HTTP 200 with a parsed body, then the body's
                        // status flag. A 200 with status false reaches the inner else.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.censorStrategySuccess(response.body());
                            } else {
                                listener.censorStrategyFail();
                            }
                        } else {
                            listener.censorStrategyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillCensorStrategyInfo> call, Throwable t) {
                        // Thrown errors during the call or while parsing end here, with the
                        // Throwable dropped.
                        listener.censorStrategyFail();
                    }
                });
    }

}

/*
 * Submits a censor action built as a string map and tells a CensorBillListener whether the server
 * accepted it. The reply is the shared CommInfo type, and only its status flag is read, so the
 * success callback carries no data.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.presenter.CensorBillListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CensorBillApi {

    private CensorBillListener listener;

    public CensorBillApi(CensorBillListener listener) {
        this.listener = listener;
    }

    /**
     * Each call enqueues its own request; calling twice sends two independent actions, and each
     * one produces a separate callback.
     */
    public void censorBill(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorBill(map)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // Anything other than a 200 with a non-null body and status true, such as
                        // a 401 or a status of false, is reported as censorBillFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.censorBillSuccess();
                            } else {
                                listener.censorBillFail();
                            }
                        } else {
                            listener.censorBillFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        // Network failures give the same censorBillFail as a rejected action.
                        listener.censorBillFail();
                    }
                });
    }

}

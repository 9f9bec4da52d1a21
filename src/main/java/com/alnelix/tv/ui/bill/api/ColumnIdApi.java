/*
 * Looks up the column data linked to a bill GUID and returns the parsed ColumnIdInfo to a
 * ColumnIdListener. Each columnId call builds the service via NetClient, enqueues one request and
 * leads to exactly one listener callback.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.ColumnIdInfo;
import com.alnelix.tv.ui.bill.presenter.ColumnIdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColumnIdApi {

    private ColumnIdListener listener;

    public ColumnIdApi(ColumnIdListener listener) {
        this.listener = listener;
    }

    /**
     * The GUID is forwarded without validation to getBillColumnByGuid.
     */
    public void columnId(String  guid) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getBillColumnByGuid(guid)
                .enqueue(new Callback<ColumnIdInfo>() {
                    @Override
                    public void onResponse(Call<ColumnIdInfo> call, Response<ColumnIdInfo> response) {
                        // A 200 whose body status is true is the only success case; a non-200 code
                        // or a missing body both call columnIdFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.columnIdSuccess(response.body());
                            } else {
                                listener.columnIdFail();
                            }
                        } else {
                            listener.columnIdFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ColumnIdInfo> call, Throwable t) {
                        // Transport and conversion errors end here, and their cause is discarded.
                        listener.columnIdFail();
                    }
                });
    }

}

/*
 * Commits a bill using a caller-built string map and tells a CommitBillListener whether the server
 * accepted it. The reply is the generic CommInfo, and only its status flag is read, so
 * commitBillSuccess takes no arguments.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.presenter.CommitBillListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommitBillApi {

    private CommitBillListener listener;

    public CommitBillApi(CommitBillListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing here prevents repeated calls; each one enqueues its own commit request, and each
     * gets its own callback.
     */
    public void commitBill(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .commitBill(map)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // For example, HTTP 200 with status true calls commitBillSuccess, while
                        // 200 with status false or any 5xx calls commitBillFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.commitBillSuccess();
                            } else {
                                listener.commitBillFail();
                            }
                        } else {
                            listener.commitBillFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        // Network errors look the same to the listener as a refused commit.
                        listener.commitBillFail();
                    }
                });
    }

}

/*
 * Sends an AddBillItemReq to the server asynchronously and reports the result to the
 * AddBillItemListener given at construction. Each addBillItem call builds the service from
 * NetClient with a HeaderInterceptor and the base URL held by PublicData, then enqueues the
 * request. The listener gets either the parsed AddBillItemInfo or a failure signal with no
 * details.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.AddBillItemInfo;
import com.alnelix.tv.ui.bill.model.AddBillItemReq;
import com.alnelix.tv.ui.bill.presenter.AddBillItemListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBillItemApi {

    private AddBillItemListener listener;

    public AddBillItemApi(AddBillItemListener listener) {

        this.listener = listener;
    }

    public void addBillItem(AddBillItemReq req) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .addBillItem(req)
                .enqueue(new Callback<AddBillItemInfo>() {
                    @Override
                    public void onResponse(Call<AddBillItemInfo> call, Response<AddBillItemInfo> response) {
                        // Success needs exactly HTTP 200, a parsed body and the body's own status
                        // flag set to true. For example, a 201 response or a 200 whose status is
                        // false both end in addBillItemFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.addBillItemSuccess(response.body());
                            } else {
                                listener.addBillItemFail();
                            }
                        } else {
                            listener.addBillItemFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddBillItemInfo> call, Throwable t) {
                        // Network errors and response-conversion errors arrive here and produce
                        // the same argument-free failure as a rejected response, so the listener
                        // cannot tell the causes apart.
                        listener.addBillItemFail();
                    }
                });
    }

}

/*
 * Posts an AddOrUpdataBillReq through the addOrUpdateBill endpoint and hands the outcome to the
 * AddOrUpdataBillListener supplied when the object was created. The request is enqueued, so the
 * call returns at once and exactly one of the listener's success or failure methods runs later for
 * that request.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.AddOrUpdataBillInfo;
import com.alnelix.tv.ui.bill.model.AddOrUpdataBillReq;
import com.alnelix.tv.ui.bill.presenter.AddOrUpdataBillListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOrUpdataBillApi {

    private AddOrUpdataBillListener listener;

    public AddOrUpdataBillApi(AddOrUpdataBillListener listener) {
        this.listener = listener;
    }

    /**
     * The base URL is read from PublicData on every call, so a URL change takes effect from the
     * next request onward.
     */
    public void addOrUpdataBill(AddOrUpdataBillReq req) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .addOrUpdateBill(req)
                .enqueue(new Callback<AddOrUpdataBillInfo>() {
                    @Override
                    public void onResponse(Call<AddOrUpdataBillInfo> call, Response<AddOrUpdataBillInfo> response) {
                        // A 200 with a null body, or any other code such as 500, goes to the
                        // failure branch below, and the server's message is discarded.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.addOrUpdataBillSuccess(response.body());
                            } else {
                                listener.addOrUpdataBillFail();
                            }
                        } else {
                            listener.addOrUpdataBillFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddOrUpdataBillInfo> call, Throwable t) {
                        // Transport failures report the same failure as server-side rejections do.
                        listener.addOrUpdataBillFail();
                    }
                });
    }

}

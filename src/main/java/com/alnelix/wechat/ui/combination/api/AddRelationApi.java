/*
 * Sends an add-relation request asynchronously and reports the outcome to the listener given at
 * construction. Each request ends in exactly one callback: addRelationComplete with the full
 * response body, or addRelationFail with no details.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.model.AddRelationReq;
import com.alnelix.wechat.ui.combination.model.AddRelationResp;
import com.alnelix.wechat.ui.combination.presenter.AddRelationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRelationApi {

    private AddRelationListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public AddRelationApi(AddRelationListener listener) {
        this.listener = listener;
    }


    /**
     * Success needs HTTP 200 exactly, a non-null body and a true status. A 201, a 200 with status
     * false, and a transport failure all go to addRelationFail, so the caller cannot tell these
     * causes apart.
     */
    public void addRelation(AddRelationReq req) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .addRelation(req).enqueue(new Callback<AddRelationResp>() {
            @Override
            public void onResponse(Call<AddRelationResp> call, Response<AddRelationResp> response) {
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    listener.addRelationComplete(response.body());
                } else {
                    listener.addRelationFail();
                }
            }

            @Override
            public void onFailure(Call<AddRelationResp> call, Throwable t) {
                listener.addRelationFail();
            }
        });
    }
}

/*
 * Submits the caller's parameter map through CMSHttpPostInteface.submit and reports to the
 * CMSSubmitListener given at construction. submit obtains the service from NetClient with a new
 * HeaderInterceptor and PublicData's base URL, enqueues the call and returns before any reply. The
 * callback then calls submitComplete or submitFail exactly once.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSSubmitInfo;
import com.alnelix.web.ui.display.presenter.CMSSubmitListener;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSSubmitApi {

    private CMSSubmitListener listener;

    public CMSSubmitApi(CMSSubmitListener listener) {
        this.listener = listener;
    }


    public void submit(Map<String,String> params) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        cmsHttpPostInteface.submit(params).enqueue(new Callback<CMSSubmitInfo>() {
            @Override
            public void onResponse(Call<CMSSubmitInfo> call, Response<CMSSubmitInfo> response) {
                // Any code other than 200, such as 201 or 204, is a failure here. With 200 and a
                // body, isStatus picks submitComplete, or submitFail carrying getMsg.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.submitComplete(response.body());
                    } else {
                        listener.submitFail(response.body().getMsg());
                    }
                } else {
                    listener.submitFail(null);
                }
            }

            @Override
            public void onFailure(Call<CMSSubmitInfo> call, Throwable t) {
                // Network or conversion errors end here and carry null rather than a server
                // message.
                listener.submitFail(null);
            }
        });

    }

}

/*
 * Posts a censor-target request built from the caller's parameter map and reports to the
 * CMSCensorTargetListener given at construction. censorTarget obtains CMSHttpPostInteface through
 * NetClient with a new HeaderInterceptor and PublicData's base URL, enqueues the censorTarget
 * call, and returns before the reply. The callback then calls exactly one of censorTargetComplete
 * or censorTargetFail.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSCensorTargetInfo;
import com.alnelix.web.ui.display.presenter.CMSCensorTargetListener;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSCensorTargetApi {

    private CMSCensorTargetListener listener;

    public CMSCensorTargetApi(CMSCensorTargetListener listener) {
        this.listener = listener;
    }


    public void censorTarget(Map<String,String> params) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        cmsHttpPostInteface.censorTarget(params).enqueue(new Callback<CMSCensorTargetInfo>() {
            @Override
            public void onResponse(Call<CMSCensorTargetInfo> call, Response<CMSCensorTargetInfo> response) {
                // Success needs three things in order: code exactly 200, a non-null body and
                // isStatus true. The null check must come first because isStatus is read from the
                // body.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.censorTargetComplete(response.body());
                    } else {
                        listener.censorTargetFail();
                    }
                } else {
                    listener.censorTargetFail();
                }
            }

            @Override
            public void onFailure(Call<CMSCensorTargetInfo> call, Throwable t) {
                listener.censorTargetFail();
            }
        });

    }

}

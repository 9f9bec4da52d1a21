/*
 * Sends a CMSSaveReq to saveOrUpdate asynchronously and reports to the CMSSaveListener given at
 * construction. save builds the service from NetClient, a new HeaderInterceptor and PublicData's
 * base URL, enqueues the request and returns before any reply. The callback calls saveComplete or
 * saveFail exactly once.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSSaveInfo;
import com.alnelix.web.ui.display.model.CMSSaveReq;
import com.alnelix.web.ui.display.presenter.CMSSaveListener;

import java.net.HttpURLConnection;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSSaveApi {

    private CMSSaveListener listener;

    public CMSSaveApi(CMSSaveListener listener) {
        this.listener = listener;
    }


    public void save(CMSSaveReq req) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        cmsHttpPostInteface.saveOrUpdate(req).enqueue(new Callback<CMSSaveInfo>() {
            @Override
            public void onResponse(Call<CMSSaveInfo> call, Response<CMSSaveInfo> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.saveComplete(response.body());
                    } else {
                        // A 200 reply with isStatus false passes the server's getMsg text to
                        // saveFail. HTTP errors, missing bodies and onFailure pass null, so null
                        // means no server message was available.
                        listener.saveFail(response.body().getMsg());
                    }
                } else {
                    listener.saveFail(null);
                }
            }

            @Override
            public void onFailure(Call<CMSSaveInfo> call, Throwable t) {
                listener.saveFail(null);
            }
        });

    }

}

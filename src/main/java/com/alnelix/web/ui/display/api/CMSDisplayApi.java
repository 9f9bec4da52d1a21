/*
 * Loads a manuscript through getManuscriptByGuid using the caller's parameter map and reports to
 * the CMSDisplayListener given at construction. display builds the service from NetClient, a new
 * HeaderInterceptor and PublicData's base URL, enqueues the call and returns. The callback then
 * calls dispalyComplete or displayFail.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSDisplayInfo;
import com.alnelix.web.ui.display.presenter.CMSDisplayListener;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSDisplayApi {

    private CMSDisplayListener listener;

    public CMSDisplayApi(CMSDisplayListener listener) {
        this.listener = listener;
    }

    public void display(Map<String,String> params) {
        CMSHttpPostInteface displayInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        displayInteface.getManuscriptByGuid(params).enqueue(new Callback<CMSDisplayInfo>() {
            @Override
            public void onResponse(Call<CMSDisplayInfo> call, Response<CMSDisplayInfo> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.dispalyComplete(response.body());
                    } else {
                        // When the server answers 200 but isStatus is false, its own getMsg text
                        // is passed on. HTTP errors, missing bodies and onFailure pass null
                        // instead, so the listener can tell the two kinds apart.
                        listener.displayFail(response.body().getMsg());
                    }
                } else {
                    listener.displayFail(null);
                }
            }

            @Override
            public void onFailure(Call<CMSDisplayInfo> call, Throwable t) {
                listener.displayFail(null);
            }
        });

    }

}

/*
 * Retrieves censor detail history for a guid via getCensorDetailOpition and reports to the
 * CMSHistoryListener given at construction. history obtains the service through NetClient with a
 * new HeaderInterceptor and PublicData's base URL, then enqueues the call. The callback calls
 * historySucess or historyFail.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;
import com.alnelix.web.ui.display.presenter.CMSHistoryListener;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSHistoryApi {

    private CMSHistoryListener listener;

    public CMSHistoryApi(CMSHistoryListener listener) {
        this.listener = listener;
    }


    public void history(String guid) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        cmsHttpPostInteface.getCensorDetailOpition(guid).enqueue(new Callback<CMSHistoryInfo>() {
            @Override
            public void onResponse(Call<CMSHistoryInfo> call, Response<CMSHistoryInfo> response) {
                // The three checks share one condition. Short-circuiting guarantees isStatus is
                // only read once the body is known to be non-null, and any failing check calls
                // historyFail.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null
                        && response.body().isStatus()) {
                    listener.historySucess(response.body());
                } else {
                    listener.historyFail();
                }
            }

            @Override
            public void onFailure(Call<CMSHistoryInfo> call, Throwable t) {
                listener.historyFail();
            }
        });

    }

}

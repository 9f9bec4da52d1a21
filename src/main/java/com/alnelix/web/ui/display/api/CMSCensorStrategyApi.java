/*
 * Checks whether a censor strategy exists for a guid via censorStrategyExist and reports to the
 * CMSCensorStrategyListener given at construction. censorStrategy builds the service from
 * NetClient, a new HeaderInterceptor and PublicData's base URL, then enqueues the call. The reply
 * is read as a BaseResultEntity wrapping a list of CMSCensorStragyInfo.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSCensorStragyInfo;
import com.alnelix.web.ui.display.presenter.CMSCensorStrategyListener;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSCensorStrategyApi {

    private CMSCensorStrategyListener listener;

    public CMSCensorStrategyApi(CMSCensorStrategyListener listener) {
        this.listener = listener;
    }


    public void censorStrategy(String guid) {
        CMSHttpPostInteface cmsHttpPostInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        cmsHttpPostInteface.censorStrategyExist(guid).enqueue(new Callback<BaseResultEntity<List<CMSCensorStragyInfo>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<CMSCensorStragyInfo>>> call, Response<BaseResultEntity<List<CMSCensorStragyInfo>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    // The wrapper's isStatus decides the path. The whole BaseResultEntity, not
                    // just its list, goes to censorStrategyComplete, and the list inside may still
                    // be empty or null, since nothing here inspects it.
                    if (response.body().isStatus()) {
                        listener.censorStrategyComplete(response.body());
                    } else {
                        listener.censorStrategyFail();
                    }
                } else {
                    listener.censorStrategyFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<CMSCensorStragyInfo>>> call, Throwable t) {
                listener.censorStrategyFail();
            }
        });

    }

}

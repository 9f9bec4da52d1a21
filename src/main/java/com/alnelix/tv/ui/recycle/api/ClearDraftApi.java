/*
 * Sends the request that empties the draft recycle bin and reports the outcome to a
 * ClearDraftListener. clearDraft only enqueues the call, so it returns before either listener
 * callback runs.
 */
package com.alnelix.tv.ui.recycle.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.recycle.presenter.ClearDraftListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClearDraftApi {
    private ClearDraftListener listener;

    public ClearDraftApi(ClearDraftListener listener) {
        this.listener = listener;
    }

    public void clearDraft() {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .clearManuscriptRecycle("3").enqueue(new Callback<CommInfo>() {
            @Override
            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {

                // Only HTTP 200 with a non-null body whose status is true counts as success. Any
                // other response code or a false status calls clearDraftFail, and so do the
                // transport or conversion errors that reach onFailure.
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    listener.clearDraftSuccess();
                } else {
                    listener.clearDraftFail();
                }
            }

            @Override
            public void onFailure(Call<CommInfo> call, Throwable t) {
                listener.clearDraftFail();
            }
        });
    }
}

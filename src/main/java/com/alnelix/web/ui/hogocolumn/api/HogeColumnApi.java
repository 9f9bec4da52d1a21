/*
 * Fetches column info from the service asynchronously and reports the result to a listener. hoge()
 * builds a Retrofit service with a header interceptor and the shared base URL, then enqueues the
 * request, and the callback calls exactly one of the listener's two methods.
 */
package com.alnelix.web.ui.hogocolumn.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.hogocolumn.model.HogeColumnInfo;
import com.alnelix.web.ui.hogocolumn.presenter.HogeColumnListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HogeColumnApi {

    private HogeColumnListener listener;

    public HogeColumnApi(HogeColumnListener listener) {
        this.listener = listener;
    }

    public void hoge() {
        CMSHttpPostInteface service = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());

        service.getHogeColumn("").enqueue(new Callback<HogeColumnInfo>() {
            @Override
            public void onResponse(Call<HogeColumnInfo> call, Response<HogeColumnInfo> response) {
                // A non-200 code, an empty body or a body whose status flag is false all count as
                // failure, so a 200 reply with status false still reaches hogeFail.
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                    listener.hogeFail();
                } else {
                    listener.hogeSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<HogeColumnInfo> call, Throwable t) {
                listener.hogeFail();
            }
        });

    }
}

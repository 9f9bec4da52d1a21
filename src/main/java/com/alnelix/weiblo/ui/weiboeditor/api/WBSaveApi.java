/*
 * Saves or updates a manuscript by sending the WBSaveReq object to saveOrUpdate, and reports the
 * outcome to WBSaveListener. The request is enqueued, so save returns at once, and exactly one of
 * saveComplete or saveFail fires later. Failures carry the server's message only when the server
 * answered and rejected the save.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveReq;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSaveListener;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 稿件保存
 */

public class WBSaveApi {
    private WBSaveListener listener;

    public WBSaveApi(WBSaveListener listener) {
        this.listener = listener;
    }

    public void save(WBSaveReq saveReq) {

        // The service comes from NetClient, built for the base URL in PublicData and with a
        // HeaderInterceptor.
        WBHttpPostInteface api = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());

        MediaType.parse("application/json; charset=utf-8");
        api.saveOrUpdate(saveReq).enqueue(new Callback<WBSaveInfo>() {
            @Override
            public void onResponse(Call<WBSaveInfo> call, Response<WBSaveInfo> response) {

                if (response.code() == 200 && response.body() != null) {

                    // A rejected save passes the body's msg on to the listener, while HTTP errors
                    // and onFailure pass null. WBDetailActivity turns null or an empty message
                    // into its generic failure text.
                    if (response.body().isStatus()) {
                        listener.saveComplete(response.body());
                    } else listener.saveFail(response.body().getMsg());

                } else
                    listener.saveFail(null);
            }

            @Override
            public void onFailure(Call<WBSaveInfo> call, Throwable t) {
                // The Throwable is not passed on, so the listener sees a network failure only as a
                // save failure without a message.
                listener.saveFail(null);
            }
        });

    }

}

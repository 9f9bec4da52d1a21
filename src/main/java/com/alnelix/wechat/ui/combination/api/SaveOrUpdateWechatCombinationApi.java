/*
 * Sends a combination save-or-update request asynchronously and reports the outcome to the
 * listener. The request object goes to the interface call unchanged. Each call ends in exactly one
 * of saveOrUpdateWechatManuscriptSucess or saveOrUpdateWechatManuscriptFail, and neither callback
 * carries data.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.model.SaveCombinationReq;
import com.alnelix.wechat.ui.combination.presenter.SaveOrUpdateWechatCombinationListener;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveOrUpdateWechatCombinationApi {
    private SaveOrUpdateWechatCombinationListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public SaveOrUpdateWechatCombinationApi(SaveOrUpdateWechatCombinationListener listener) {
        this.listener = listener;
    }

    public void saveOrUpdateCombination(SaveCombinationReq req) {
        // A client is built on each call, using the base URL that PublicData holds at that moment,
        // so a changed base URL applies to the next save.
        WXHttpPostInteface wxHttpPostInteface = NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Call<CommInfo> call = wxHttpPostInteface.saveOrUpdateWechatCombination(req);
        call.enqueue(new Callback<CommInfo>() {
            @Override
            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                // The status is read only after a 200 with a non-null body. A false status,
                // another HTTP code, a null body and a transport failure all reach the same fail
                // callback.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.saveOrUpdateWechatManuscriptSucess();
                    } else {
                        listener.saveOrUpdateWechatManuscriptFail();
                    }
                } else {
                   listener.saveOrUpdateWechatManuscriptFail();
                }
            }

            @Override
            public void onFailure(Call<CommInfo> call, Throwable t) {
                listener.saveOrUpdateWechatManuscriptFail();
            }
        });
    }

}

/*
 * Sends a weibo submission form as a map of fields through a Retrofit service obtained from
 * NetClient and reports the outcome to the WBSubmitListener given at construction. The call is
 * asynchronous. The listener gets submitComplete with the parsed body only when the HTTP code is
 * 200, a body is present and its status flag is true, and submitFail in every other case.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSubmitInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSubmitListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WBSubmitApi {
    private WBSubmitListener listener;

    public WBSubmitApi(WBSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The base URL is read from PublicData on each call, so a base URL changed there is used by
     * the next submit.
     */
    public void submit(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .submit(map)
                .enqueue(new Callback<WBSubmitInfo>() {
                    @Override
                    public void onResponse(Call<WBSubmitInfo> call, Response<WBSubmitInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.submitComplete(response.body());
                            } else {
                                // The server's message is passed on when status is false. Non-200
                                // codes, empty bodies and transport failures pass null, so the
                                // listener must accept a null message.
                                listener.submitFail(response.body().getMsg());
                            }
                        } else {
                            listener.submitFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<WBSubmitInfo> call, Throwable t) {
                        listener.submitFail(null);
                    }
                });
    }
}

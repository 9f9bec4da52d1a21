/*
 * Submits a combination using the caller's map and turns the reply into submitSucess or submitFail
 * on the listener. Neither callback carries data.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.presenter.SubmitConbinationListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitConbinationApi {

    private SubmitConbinationListener listener;

    public SubmitConbinationApi(SubmitConbinationListener listener) {
        this.listener = listener;
    }

    /**
     * The map goes to the interface call unchanged, and a client is built on each call using the
     * base URL that PublicData holds at that time.
     */
    public void submitConbination(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .submitConbination(map)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // A 200 with a body is needed before the status is read. A false status,
                        // another HTTP code, a null body and a transport error each end in
                        // submitFail, so the caller cannot tell them apart.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.submitSucess();
                            } else {
                                listener.submitFail();
                            }

                        } else {
                            listener.submitFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        listener.submitFail();
                    }
                });
    }
}

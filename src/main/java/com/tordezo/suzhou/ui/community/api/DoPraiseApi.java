/*
 * Sends a praise or un-praise request asynchronously and reports the result to a DoPraiseListener.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseResp;
import com.tordezo.suzhou.ui.community.presenter.DoPraiseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoPraiseApi {

    public ApiInterface manager;

    public DoPraiseListener listener;

    public DoPraiseApi(DoPraiseListener listener) {
        this.listener = listener;
    }

    /**
     * position is not sent to the server. It and the request's type are captured by the callback
     * and handed back on success, so the caller can update the right row in the right direction.
     * The same request object is read when the reply arrives, and failure callbacks carry neither
     * value.
     */
    public void doPraise(DoPraiseReq request, int position) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.doPraise(request).enqueue(new Callback<DoPraiseResp>() {
            @Override
            public void onResponse(Call<DoPraiseResp> call, Response<DoPraiseResp> response) {
                if (response.code() == 200) {
                    listener.doPraiseSuccess(response.body(),request.getType(),position);
                } else {
                    listener.doPraiseFail();
                }
            }

            @Override
            public void onFailure(Call<DoPraiseResp> call, Throwable t) {
                listener.doPraiseFail();
            }
        });
    }
}

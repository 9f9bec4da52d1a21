/*
 * Fetches the censorship history and opinions for a document through getCensorDetailOpition, and
 * reports them to a WXHistoryListener. history passes docGuid as the only argument and enqueues
 * the call. The callback calls historySucess only for an HTTP 200 with a non-null body whose
 * status is true. Every other outcome calls historyFail with no detail.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;
import com.alnelix.wechat.ui.display.presenter.WXHistoryListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXHistoryApi {
    private WXHistoryListener listener;
    public WXHistoryApi(WXHistoryListener listener){
        this.listener=listener;
    }
    public void history(String docGuid){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl())
                .getCensorDetailOpition(docGuid)
                .enqueue(new Callback<WXHistoryInfo>() {
                    @Override
                    public void onResponse(Call<WXHistoryInfo> call, Response<WXHistoryInfo> response) {
                        // Thanks to short-circuit evaluation, isStatus is never called on a null
                        // body. A 200 reply with a false status is treated like an HTTP error.
                        if(response.code() == 200 && response.body()!= null &&response.body().isStatus() ){
                            listener.historySucess(response.body());
                        }else{
                            listener.historyFail();
                        }
                    }
                    @Override
                    public void onFailure(Call<WXHistoryInfo> call, Throwable t) {
                        // Connection and request errors end here, in the same historyFail as a
                        // rejected reply.
                        listener.historyFail();
                    }
                });
    }
}

/*
 * Saves or updates a manuscript by sending a WXSaveReq object through saveOrUpdate, and reports
 * the result to a WXSaveListener. save builds the service proxy first, then issues and enqueues
 * the call. The callback calls saveComplete only for an HTTP 200 with a body whose status is true.
 * Otherwise it calls saveFail, with the server's message when a body came back and null when it
 * did not.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXSaveInfo;
import com.alnelix.wechat.ui.display.model.WXSaveReq;
import com.alnelix.wechat.ui.display.presenter.WXSaveListener;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXSaveApi {
    private WXSaveListener listener;
    public WXSaveApi(WXSaveListener listener){
        this.listener=listener;
    }
    /**
     * Unlike the map-based calls, the request is a typed object. How it is encoded is decided by
     * the service interface and its converter.
     */
    public void save(WXSaveReq req){
        WXHttpPostInteface inteface =NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());
        MediaType.parse("application/json; charset=utf-8");

        inteface.saveOrUpdate(req)
                .enqueue(new Callback<WXSaveInfo>() {
                    @Override
                    public void onResponse(Call<WXSaveInfo> call, Response<WXSaveInfo> response) {
                        if(response.code() == 200 && response.body() != null ){
                            if(response.body().isStatus()){
                                listener.saveComplete(response.body());
                            }else{
                                // Reached only when a body exists, so the listener gets the
                                // server's own explanation, which may itself be null.
                                listener.saveFail(response.body().getMsg());
                            }
                        }
                        else{
                            // Null marks a non-200 code or an empty body, so the listener has no
                            // server text to show.
                            listener.saveFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<WXSaveInfo> call, Throwable t) {
                        // Transport failures also pass null, so they are indistinguishable from
                        // HTTP errors.
                        listener.saveFail(null);
                    }
                });
    }
}

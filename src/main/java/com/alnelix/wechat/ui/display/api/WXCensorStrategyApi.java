/*
 * Asks whether censorship strategies exist for a manuscript, and reports them to a
 * WXCensorStrategyListener. censorStrategy enqueues censorStrategyExist with the manuscript guid.
 * The reply is a BaseResultEntity wrapping a list of WXCensorStragyInfo. On success the whole
 * wrapper is passed on, not just the list. Failures of any kind become a single censorStrategyFail
 * call.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;
import com.alnelix.wechat.ui.display.presenter.WXCensorStrategyListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXCensorStrategyApi {
    private WXCensorStrategyListener listener;
    public WXCensorStrategyApi(WXCensorStrategyListener listener){
        this.listener=listener;
    }
    public void censorStrategy(String manuscriptGuid){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorStrategyExist(manuscriptGuid)
                .enqueue(new Callback<BaseResultEntity<List<WXCensorStragyInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<WXCensorStragyInfo>>> call, Response<BaseResultEntity<List<WXCensorStragyInfo>>> response) {
                        // All three tests share one condition, and && short-circuits, so isStatus
                        // is only called once the body is known to be non-null. A 200 with a false
                        // status falls through to censorStrategyFail, just like a 500.
                        if(response.code() == 200 && response.body() != null && response.body().isStatus() ){
                            // The wrapped list is not checked, so an empty or null list can still
                            // reach censorStrategyComplete.
                            listener.censorStrategyComplete(response.body());
                        }else{
                            listener.censorStrategyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultEntity<List<WXCensorStragyInfo>>> call, Throwable t) {
                        listener.censorStrategyFail();
                    }
                });
    }
}

/*
 * Queries the combination censor-strategy endpoint with the caller's map and passes the returned
 * strategy list to the listener. Each request ends in exactly one callback:
 * combinationCensorStrategyComplete with the data, or combinationCensorStrategyFail.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.presenter.CombinationCensorStrategyListener;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CombinationCensorStrategyApi {

    private CombinationCensorStrategyListener listener;

    public CombinationCensorStrategyApi(CombinationCensorStrategyListener listener) {
        this.listener = listener;
    }

    /**
     * The map is passed through unchanged. A client is built on each call, using the base URL that
     * PublicData holds at that time.
     */
    public void censorStategy(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .combinationCensorStrategyExist(map).enqueue(new Callback<BaseResultEntity<List<WXCensorStragyInfo>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<WXCensorStragyInfo>>> call, Response<BaseResultEntity<List<WXCensorStragyInfo>>> response) {
                // The body must be present before its status is read. Non-200 codes, a null body,
                // status false and transport errors all end in the same fail callback.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        // The data list is passed on without a null or empty check. A successful
                        // reply with an empty list still reaches the complete callback, so the
                        // listener must handle that case.
                        listener.combinationCensorStrategyComplete(response.body().getData());
                    } else {
                        listener.combinationCensorStrategyFail();
                    }
                } else {
                    listener.combinationCensorStrategyFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<WXCensorStragyInfo>>> call, Throwable t) {
                listener.combinationCensorStrategyFail();
            }
        });
    }
}

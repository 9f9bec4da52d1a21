/*
 * Checks whether an adjustment strategy exists for the manuscript identified by guid. The reply is
 * a BaseResultEntity wrapping a list of WBCensorStragyInfo. The request is enqueued, and exactly
 * one of censorStrategyComplete or censorStrategyFail fires later.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorStragyInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorStrategyListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 是否存在调整策略
 */

public class WBCensorStrategyApi {
    private WBCensorStrategyListener listener;

    public WBCensorStrategyApi(WBCensorStrategyListener listener) {
        this.listener = listener;
    }

    public void censorStrategy(String guid) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorStrategyExist(guid)
                .enqueue(new Callback<BaseResultEntity<List<WBCensorStragyInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<WBCensorStragyInfo>>> call, Response<BaseResultEntity<List<WBCensorStragyInfo>>> response) {

                        // All three checks sit in one condition, so a body with status false is
                        // handled exactly like an HTTP error. The whole wrapper, not just its
                        // list, is passed on, and an empty list still counts as success because
                        // only status is tested.
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {


                            listener.censorStrategyComplete(response.body());
                        } else
                            listener.censorStrategyFail();

                    }

                    @Override
                    public void onFailure(Call<BaseResultEntity<List<WBCensorStragyInfo>>> call, Throwable t) {
                        // Network or parsing errors call the same failure callback.
                        listener.censorStrategyFail();
                    }
                });

    }
}

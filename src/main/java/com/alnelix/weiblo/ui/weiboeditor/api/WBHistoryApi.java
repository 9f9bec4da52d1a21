/*
 * Fetches the audit opinions recorded for the manuscript identified by guid and passes them to
 * WBHistoryListener. The request is enqueued, and exactly one of historySucess or historyFail
 * fires later.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBHistoryListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 审核意见
 */

public class WBHistoryApi {
    private WBHistoryListener listener;

    public WBHistoryApi(WBHistoryListener listener) {
        this.listener = listener;
    }

    public void history(String guid) {
        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCensorDetailOpition(guid)
                .enqueue(new Callback<WBHistoryInfo>() {
                    @Override
                    public void onResponse(Call<WBHistoryInfo> call, Response<WBHistoryInfo> response) {

                        // One combined condition means HTTP 200, a non-null body and status true
                        // are all required; anything else, including a 200 response with status
                        // false, goes to historyFail.
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            listener.historySucess(response.body());
                        } else
                            listener.historyFail();
                    }

                    @Override
                    public void onFailure(Call<WBHistoryInfo> call, Throwable t) {
                        // Network or parsing errors are reported as an ordinary failure.
                        listener.historyFail();
                    }
                });
    }
}

/*
 * Fetches one combination using the caller's map and hands the whole response body to the
 * listener. This response type also supplies the relation entries that CombinationDetailAdapter
 * displays.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.model.GetCombinationByCtGuidResp;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByCtGuidListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCombinationByCtGuidApi {
    private GetCombinationByCtGuidListener listener;

    public GetCombinationByCtGuidApi(GetCombinationByCtGuidListener listener) {
        this.listener = listener;
    }


    /**
     * Exactly one listener method runs for each call. getCombinationByCtGuidComplete receives the
     * full body, and getCombinationByCtGuidFail receives nothing.
     */
    public void getCombinationByCtGuid(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCombinationByCtGuid(map).enqueue(new Callback<GetCombinationByCtGuidResp>() {
            @Override
            public void onResponse(Call<GetCombinationByCtGuidResp> call, Response<GetCombinationByCtGuidResp> response) {
                // The three conditions short-circuit left to right, so isStatus is read only on a
                // non-null body. A 200 with status false is treated the same as a transport error.
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    listener.getCombinationByCtGuidComplete(response.body());
                } else {
                    listener.getCombinationByCtGuidFail();
                }
            }

            @Override
            public void onFailure(Call<GetCombinationByCtGuidResp> call, Throwable t) {
                listener.getCombinationByCtGuidFail();
            }
        });
    }
}

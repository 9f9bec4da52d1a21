/*
 * Requests one page of combinations using the caller's map and delivers the whole
 * GetCombinationListInfo body on success. Any other outcome calls getCombinationByPageFail.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByPageListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCombinationByPageApi {

    private GetCombinationByPageListener listener;

    public GetCombinationByPageApi(GetCombinationByPageListener listener) {
        this.listener = listener;
    }


    /**
     * Paging values come only from the map. This class keeps no page counter, so the caller must
     * track which page it asked for and merge the results.
     */
    public void getCombinationByPage(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCombinationByPage(map).enqueue(new Callback<GetCombinationListInfo>() {
            @Override
            public void onResponse(Call<GetCombinationListInfo> call, Response<GetCombinationListInfo> response) {
                // Success needs HTTP 200 exactly, a non-null body and a true status. A 200 with
                // status false, any other code and a transport failure all reach the same fail
                // callback.
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    listener.getCombinationByPageComplete(response.body());
                } else {
                    listener.getCombinationByPageFail();
                }
            }

            @Override
            public void onFailure(Call<GetCombinationListInfo> call, Throwable t) {
                listener.getCombinationByPageFail();
            }
        });
    }
}

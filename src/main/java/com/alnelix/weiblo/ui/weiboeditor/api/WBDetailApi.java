/*
 * Loads one manuscript by guid and delivers it to a WBDetailListener such as WBDetailActivity. The
 * request is enqueued, so getDetail returns at once, and exactly one of detailComplete or
 * detailFail fires later.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBDetailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 获取稿件详情
 */

public class WBDetailApi {
    private WBDetailListener listener;

    public WBDetailApi(WBDetailListener listener) {
        this.listener = listener;
    }

    public void getDetail(String guid) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getMbManuscriptByGuid(guid)
                .enqueue(new Callback<WBDetailInfo>() {
                    @Override
                    public void onResponse(Call<WBDetailInfo> call, Response<WBDetailInfo> response) {

                        // detailComplete only sees bodies whose status is true. Every other
                        // outcome calls detailFail, which in WBDetailActivity disables the save
                        // button for the rest of that screen's life.
                        if (response.code() == 200 && response.body() != null) {

                            if (response.body().isStatus()) {
                                listener.detailComplete(response.body());
                            } else
                                listener.detailFail();
                        } else
                            listener.detailFail();

                    }

                    @Override
                    public void onFailure(Call<WBDetailInfo> call, Throwable t) {
                        // Network and parsing errors call the same failure callback as a rejected
                        // load.
                        listener.detailFail();
                    }
                });

    }
}

package com.alnelix.tv.main.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.main.model.NewsReq;
import com.alnelix.tv.main.presenter.NewsManuscriptByPageListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one page of TV manuscripts and calls the listener once per request, success or fail.
 */
public class NewsByPageApi {

    private NewsManuscriptByPageListener listener;

    public NewsByPageApi(NewsManuscriptByPageListener listener) {
        this.listener = listener;
    }

    public void newsByPage(NewsReq newsReq) {
        // The base URL is read from PublicData on every call, so a change applies to the next page.
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getNewsManuscriptByPage(newsReq)
                .enqueue(new Callback<NewsByPageInfo>() {
                    @Override
                    public void onResponse(Call<NewsByPageInfo> call, Response<NewsByPageInfo> response) {
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            listener.newsByPageSuccess(response.body());
                        } else {
                            listener.newsByPageFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsByPageInfo> call, Throwable t) {
                        listener.newsByPageFail();
                    }
                });
    }
}

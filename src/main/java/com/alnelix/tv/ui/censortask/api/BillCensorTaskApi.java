/*
 * Requests one page of bill censor tasks and reports the outcome to a listener. billCensorTask
 * builds a Retrofit service for the current base URL, enqueues the request, and turns the reply
 * into exactly one listener call: billCensorTaskSuccess for HTTP 200 with a body whose status is
 * true, and billCensoeTaskFail for everything else, including network errors.
 */
package com.alnelix.tv.ui.censortask.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.censortask.model.BillCensorInfo;
import com.alnelix.tv.ui.censortask.model.BillCensorReq;
import com.alnelix.tv.ui.censortask.persenter.BillCensorTaskListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillCensorTaskApi {
    private BillCensorTaskListener listener;
    public BillCensorTaskApi(BillCensorTaskListener l) {
        listener=l;
    }
    public void billCensorTask(BillCensorReq req) {
        TVHttpPostInteface post = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        post.getBillCensorTaskByPage(req).enqueue(new Callback<BillCensorInfo>() {
            @Override
            public void onResponse(Call<BillCensorInfo> call, Response<BillCensorInfo> response) {
                // A 200 body with status false fails in the same way as a non-200 code or an empty
                // body.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.billCensorTaskSuccess(response.body());
                    }else {
                        listener.billCensoeTaskFail();
                    }
                }else {
                    listener.billCensoeTaskFail();
                }
            }

            @Override
            public void onFailure(Call<BillCensorInfo> call, Throwable t) {
                listener.billCensoeTaskFail();
            }
        });
    }
}

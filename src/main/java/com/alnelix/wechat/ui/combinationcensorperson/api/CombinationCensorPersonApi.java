/*
 * Fetches the censor-person list over HTTP and reports the result to a
 * CombinationCensorPersonListener. cmobinationCensorPerson builds a Retrofit service from
 * NetClient, sends the map as the request parameters, and queues the call asynchronously. Each
 * outcome ends in exactly one listener call: success with the parsed body, or a failure call with
 * no details.
 */
package com.alnelix.wechat.ui.combinationcensorperson.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combinationcensorperson.model.CombinationCensorPersonInfo;
import com.alnelix.wechat.ui.combinationcensorperson.presenter.CombinationCensorPersonListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CombinationCensorPersonApi {

    /**
     * Set once in the constructor and used by every callback; nothing here checks it for null.
     */
    private CombinationCensorPersonListener listener;

    public CombinationCensorPersonApi(CombinationCensorPersonListener listener) {
        this.listener = listener;
    }

    public void cmobinationCensorPerson(Map<String, String> map) {

        NetClient client = NetClient.getInstance();
        // The service is rebuilt on every call, using a HeaderInterceptor and the base URL held by
        // PublicData at that moment.
        WXHttpPostInteface wxHttpPostInteface = client.initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        Call<CombinationCensorPersonInfo> call = wxHttpPostInteface.getCensorPersonList(map);
        call.enqueue(new Callback<CombinationCensorPersonInfo>() {
            @Override
            public void onResponse(Call<CombinationCensorPersonInfo> call, Response<CombinationCensorPersonInfo> response) {
                // A reply counts as success only when all three hold; for example, a 200 reply
                // whose body has status false still goes to the failure callback.
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                   listener.combinationCensorPersonFail();
                    return;
                }

                listener.combinationCensorPersonSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CombinationCensorPersonInfo> call, Throwable t) {
                listener.combinationCensorPersonFail();
            }
        });
    }
}

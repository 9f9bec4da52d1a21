/*
 * Sends a topic page request with the given map and reports the outcome to the TopicListener given
 * at construction. Each request produces exactly one callback: topicComplete for a successful
 * response, or topicFail otherwise.
 */
package com.alnelix.common.ui.topic.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.common.ui.topic.presenter.TopicListener;
import com.alnelix.common.util.PublicData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicApi {

    private TopicListener topicListener;

    public TopicApi(TopicListener topicListener){
        this.topicListener = topicListener;
    }

    public void topic(Map<String,String> map) {
        // The service is built on every call through initLocationManager, with the base URL read
        // from PublicData at that moment; the request goes to getCreFolder.
        NetClient.getInstance()
                .initLocationManager(HttpPostInteface.class, new HeaderInterceptor(),
                        PublicData.getInstance().getBaseUrl()).getCreFolder(map).enqueue(new Callback<TopicInfo>() {
            @Override
            public void onResponse(Call<TopicInfo> call, Response<TopicInfo> response) {
                // Success requires HTTP 200, a non-null body and a true status flag; any other
                // response, like a transport failure, goes to topicFail.
                if(response.code()==200 && response.body()!=null ){
                    if (response.body().isStatus()) {
                        topicListener.topicComplete(response.body());
                    } else {
                        topicListener.topicFail();
                    }
                }else{
                    topicListener.topicFail();
                }

            }

            @Override
            public void onFailure(Call<TopicInfo> call, Throwable t) {
                topicListener.topicFail();
            }
        });
    }
}

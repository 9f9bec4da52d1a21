/*
 * Asks the hotspot service for emotion-attribute data about one event within a source and time
 * range, and passes the result to a listener. getEmotionAttr rebuilds the service proxy through
 * NetClient on every call and keeps the latest one in the public manager field. It then enqueues
 * the call, so the method returns before any answer arrives.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetEmotionAttrListener;
import com.solvito.hotspot.model.GetEmotionAttrResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 传播分析对比展示（包含情感属性）Api接口
 */


public class GetEmotionAttrApi {
    /**
     * Set once in the constructor and called without a null check when the response arrives.
     */
    private GetEmotionAttrListener listener;
    public HotspotApiInterface manager;


    public GetEmotionAttrApi(GetEmotionAttrListener listener) {
        this.listener = listener;
    }

    /**
     * The five values go to the request unchanged, so any format rules for the source or the times
     * are set by the service, not checked here.
     */
    public void getEmotionAttr(String authorization,String eventId,String source,String startTime,String endTime){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetEmotionAttrResp> call = manager.getEmotionAttr(authorization,eventId,source,startTime,endTime);
        call.enqueue(new Callback<GetEmotionAttrResp>() {
            @Override
            public void onResponse(Call<GetEmotionAttrResp> call, Response<GetEmotionAttrResp> response) {
                // Success means status exactly 200; every other status, and every transport or
                // parsing error below, ends in the same failure call, which takes no arguments.
                if(response.code() == 200)
                {
                    listener.requestGetEmotionAttrCompleted(response.body());
                }
                else
                {
                    listener.requestGetEmotionAttrFailed();
                }
            }

            @Override
            public void onFailure(Call<GetEmotionAttrResp> call, Throwable t) {
                listener.requestGetEmotionAttrFailed();
            }
        });
    }
}

/*
 * Looks up articles related to a word, filtered by a media type, and reports them to a listener.
 * Each call obtains a fresh service proxy from NetClient, stores it in the public manager field,
 * and queues the request. The result then arrives later through the listener rather than as a
 * return value.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetHotRelatedAticlesListener;
import com.solvito.hotspot.model.GetHotRelatedAticlesResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 相关文章Api
 */


public class GetHotRelatedAticlesApi {
    private GetHotRelatedAticlesListener listener;
    public HotspotApiInterface manager;

    public GetHotRelatedAticlesApi(GetHotRelatedAticlesListener listener) {
        this.listener = listener;
    }

    /**
     * Authorization, word and mediaType go to the request as given. One listener callback follows each
     * call.
     */
    public void getHotRelatedAticles(String authorization,String word,String mediaType){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetHotRelatedAticlesResp> call = manager.getHotRelatedAticles(authorization,word,mediaType);
        call.enqueue(new Callback<GetHotRelatedAticlesResp>() {
            @Override
            public void onResponse(Call<GetHotRelatedAticlesResp> call, Response<GetHotRelatedAticlesResp> response) {
                // A 200 passes the parsed body on, while any other status, or an onFailure for a
                // network or conversion error, produces the same failure callback. The listener
                // therefore cannot tell these cases apart.
                if(response.code() == 200)
                {
                    listener.requestGetHotRelatedAticlesCompleted(response.body());
                }
                else
                {
                    listener.requestGetHotRelatedAticlesFailed();
                }
            }

            @Override
            public void onFailure(Call<GetHotRelatedAticlesResp> call, Throwable t) {
                listener.requestGetHotRelatedAticlesFailed();
            }
        });
    }
}

/*
 * Requests an access token for a grant type, tenant id and work number, and reports the result to
 * a listener. Unlike the other request classes, it sends no authorization string. There are two
 * getToken overloads. Both queue the call asynchronously and end in exactly one listener callback,
 * and each overwrites the public manager field with the proxy it used.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetTokenListener;
import com.solvito.hotspot.model.GetTokenResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 微看-权限Api接口
 */


public class GetTokenApi {
    private GetTokenListener listener;
    public HotspotApiInterface manager;

    public GetTokenApi(GetTokenListener listener) {
        this.listener = listener;
    }

    /**
     * This overload uses the proxy from NetClient's initHotspotManager.
     */
    public void getToken(String grantType,String tenantId,String workNo){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        // Both overloads build the same call from grantType, tenantId and workNo. Only the manager
        // differs.
        Call<GetTokenResp> call = manager.getToken(grantType,tenantId,workNo);
        call.enqueue(new Callback<GetTokenResp>() {
            @Override
            public void onResponse(Call<GetTokenResp> call, Response<GetTokenResp> response) {
                if(response.code() == 200)
                {
                    listener.requestGetTokenCompleted(response.body());
                }
                else
                {
                    listener.requestGetTokenFailed();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResp> call, Throwable t) {
                listener.requestGetTokenFailed();
            }
        });
    }

    /**
     * This overload takes an endpoint and passes it to NetClient's initLocationManager instead of
     * calling initHotspotManager; the request and callbacks match the first overload.
     */
    public void getToken(String grantType,String tenantId,String workNo,String endpoint){
        manager = NetClient.getInstance().initLocationManager(HotspotApiInterface.class,endpoint);
        Call<GetTokenResp> call = manager.getToken(grantType,tenantId,workNo);
        call.enqueue(new Callback<GetTokenResp>() {
            @Override
            public void onResponse(Call<GetTokenResp> call, Response<GetTokenResp> response) {
                // Success again requires status exactly 200; any other status, such as 401, ends
                // in requestGetTokenFailed with no details.
                if(response.code() == 200)
                {
                    listener.requestGetTokenCompleted(response.body());
                }
                else
                {
                    listener.requestGetTokenFailed();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResp> call, Throwable t) {
                listener.requestGetTokenFailed();
            }
        });
    }
}

/*
 * Sends an AclResourceReq to the service at a caller-given url and reports the outcome to the
 * AclResourceListener passed to the constructor. Each aclResource call obtains an ApiInterface
 * from NetClient for that url, enqueues the request and returns at once. An HTTP 200 passes the
 * typed body to aclResourceCompleted; any other status or a transport failure calls
 * aclResourceFailed without details.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.AclResourceListener;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AclResourceApi {

    public ApiInterface manager;
    public AclResourceListener listener;

    public AclResourceApi(AclResourceListener listener) {
        this.listener = listener;
    }

    public void aclResource(AclResourceReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<AclResourceResp> call = manager.aclResource(req);
        call.enqueue(new Callback<AclResourceResp>() {
            @Override
            public void onResponse(Call<AclResourceResp> call, Response<AclResourceResp> response) {
                // Only an exact 200 counts as success; a 201 or 204, for example, takes the
                // failure path.
                if (response.code() == 200) {
                    listener.aclResourceCompleted(response.body());
                } else {
                    listener.aclResourceFailed();
                }
            }

            @Override
            public void onFailure(Call<AclResourceResp> call, Throwable t) {
                listener.aclResourceFailed();
            }
        });
    }
}

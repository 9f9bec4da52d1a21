/*
 * Uploads a location request asynchronously with Retrofit to a base URL chosen by the caller, and
 * reports the outcome to the listener given at construction. An HTTP 200 passes the parsed body to
 * uploadLocationCompleted. Any other status, or a transport failure, calls uploadLocationFailed.
 */
package com.tordezo.suzhou.ui.work.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.work.Model.UploadLocationReq;
import com.tordezo.suzhou.ui.work.Model.UploadLocationResp;
import com.tordezo.suzhou.ui.work.Presenter.UploadLocationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadLocationApi {

    public ApiInterface manager ;
    private UploadLocationListener listener;
    public UploadLocationApi(UploadLocationListener listener){
        this.listener = listener;
    }

    public void uploadLocation(UploadLocationReq req,String url){
        // A fresh ApiInterface is built for the given url on every upload, overwriting the public
        // manager field each time.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        Call<UploadLocationResp> call = manager.uploadLocation(req);
        call.enqueue(new Callback<UploadLocationResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only status exactly 200 counts as success, so other 2xx codes are reported as
                // failures.
                if(response.code() == 200){
                    listener.uploadLocationCompleted((UploadLocationResp) response.body());
                }else{
                    listener.uploadLocationFailed();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The failure is logged before the listener is told, unlike WeatherApi, which
                // drops it.
                t.printStackTrace();
                listener.uploadLocationFailed();
            }
        });
    }
}

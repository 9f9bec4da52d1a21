/*
 * Sends one censor-person request and reports the outcome to the listener given at construction.
 * Each call builds a service from NetClient using HeaderInterceptor and the base URL from
 * PublicData, then calls censorPerson(map) asynchronously. Only an HTTP 200 reply with a non-null
 * body whose isStatus() is true reaches censorPersonComplete. Any other status, a null body, a
 * false status or a network error all go to censorPersonFail, which carries no detail.
 */
package com.alnelix.common.ui.censorperson.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.censorperson.presenter.CensorPersonListener;
import com.alnelix.common.util.PublicData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CensorPersonApi {

    /**
     * Receives every result of censorPersonList; it is set once and never replaced.
     */
    private CensorPersonListener listener;

    public CensorPersonApi(CensorPersonListener listener) {
        this.listener = listener;
    }

    public void censorPersonList(Map<String,String> map){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(),
                PublicData.getInstance().getBaseUrl()).censorPerson(map).enqueue(new Callback<CensorPersonInfo>() {
                    @Override
                    public void onResponse(Call<CensorPersonInfo> call, Response<CensorPersonInfo> response) {
                        // The body is read up to three times, so it must be non-null before
                        // isStatus() is checked.
                        if(response.code() == 200 && response.body() != null){
                            if(response.body().isStatus()){
                                listener.censorPersonComplete(response.body());
                            }else{
                                listener.censorPersonFail();
                            }
                        }else{
                            listener.censorPersonFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CensorPersonInfo> call, Throwable throwable) {
                        // Transport failures use the same callback as server-side rejections, so
                        // callers cannot tell the two apart.
                        listener.censorPersonFail();
                    }
                });
    }
}

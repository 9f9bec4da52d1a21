/*
 * Loads a manuscript using the parameters in a map and reports it to a TGDisplayListener. The call
 * runs asynchronously through NetClient. Unlike the plain failure callbacks, displayFail carries
 * the server's message when the server answered with status false, and null in every other failure
 * case.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;
import com.alnelix.release.ui.dispaly.presenter.TGDisplayListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGDisplayApi {

    private TGDisplayListener listener;

    public TGDisplayApi(TGDisplayListener listener) {
        this.listener = listener;
    }

    /**
     * The map is passed unchanged to getManuscriptByGuid, with the base URL taken from PublicData
     * at call time.
     */
    public void display(Map<String,String> map) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl())
                .getManuscriptByGuid(map)
                .enqueue(new Callback<TGDisplayInfo>() {
                    @Override
                    public void onResponse(Call<TGDisplayInfo> call, Response<TGDisplayInfo> response) {
                        if(response.code()==200&&response.body()!=null){
                            if(response.body().isStatus()){
                                // Reached only for HTTP 200 with a body whose status flag is true.
                                listener.dispalyComplete(response.body());
                            }else{
                                // Passes the body's message on, so the listener can show the
                                // server's reason for refusing.
                                listener.displayFail(response.body().getMsg());
                            }
                        }else{
                            // A non-200 code or an empty body has no message to pass, so the
                            // listener must accept null.
                            listener.displayFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TGDisplayInfo> call, Throwable t) {
                        // Network errors and unconvertible replies also give null.
                        listener.displayFail(null);
                    }
                });
    }
}

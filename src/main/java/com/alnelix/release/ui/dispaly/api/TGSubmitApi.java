/*
 * Submits a request built from a parameter map and reports the outcome to a TGSubmitListener. The
 * call is queued asynchronously through NetClient. submitComplete receives the TGSubmitInfo when
 * the server's status flag is true, and submitFail receives the server's message when the flag is
 * false, or null when no usable reply arrived.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGSubmitInfo;
import com.alnelix.release.ui.dispaly.presenter.TGSubmitListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGSubmitApi {

    private TGSubmitListener listener;

    public TGSubmitApi(TGSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the map unchanged to submit; the base URL comes from PublicData on every call.
     */
    public void submit(Map<String,String> map){
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .submit(map)
                .enqueue(new Callback<TGSubmitInfo>() {
                    @Override
                    public void onResponse(Call<TGSubmitInfo> call, Response<TGSubmitInfo> response) {
                        // The null check runs before isStatus so a missing body never causes an
                        // exception; codes other than 200, such as 202, are failures.
                        if(response.code()==200&&response.body()!=null){
                            if(response.body().isStatus()){
                                listener.submitComplete(response.body());
                            }else{
                                // Passes the refusal message from the body to the listener.
                                listener.submitFail(response.body().getMsg());
                            }
                        }else{
                            // A non-200 code or an empty body carries no message, so null is
                            // passed.
                            listener.submitFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TGSubmitInfo> call, Throwable t) {
                        // Network errors and unconvertible replies end here, again with a null
                        // message.
                        listener.submitFail(null);
                    }
                });
    }
}

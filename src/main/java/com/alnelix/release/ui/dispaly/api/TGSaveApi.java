/*
 * Saves or updates a record described by a TGSaveReq object and reports the outcome to a
 * TGSaveListener. The request runs asynchronously through NetClient. On HTTP 200 the body's status
 * flag chooses between saveComplete, which receives the TGSaveInfo, and saveFail, which receives
 * the server's message. Other failures call saveFail with null.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGSaveInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveReq;
import com.alnelix.release.ui.dispaly.presenter.TGSaveListener;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGSaveApi {

    private TGSaveListener listener;

    public TGSaveApi(TGSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a request object instead of a parameter map and passes it to saveOrUpdate; the base
     * URL is read from PublicData at each call.
     */
    public void save(TGSaveReq req) {
        MediaType.parse("application/json; charset=utf-8");
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .saveOrUpdate(req)
                .enqueue(new Callback<TGSaveInfo>() {
                    @Override
                    public void onResponse(Call<TGSaveInfo> call, Response<TGSaveInfo> response) {
                        // Only code 200 with a body is treated as a server answer; any other code
                        // is treated like a lost connection.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.saveComplete(response.body());
                            } else {
                                // A refused save passes the body's message on, so the listener can
                                // show the server's reason.
                                listener.saveFail(response.body().getMsg());
                            }
                        } else {
                            // No usable body means there is no message, so the listener receives
                            // null and must handle it.
                            listener.saveFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TGSaveInfo> call, Throwable t) {
                        // Network errors and conversion failures also pass null.
                        listener.saveFail(null);
                    }
                });
    }

}

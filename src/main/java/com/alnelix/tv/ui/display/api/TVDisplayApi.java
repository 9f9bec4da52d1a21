/*
 * Loads a manuscript by the keys in the given map and reports it to a TVDisplayListener. display
 * enqueues getManuscriptByGuid on the NetClient service. A successful reply goes to
 * dispalyComplete; otherwise displayFail receives the server's message when there is one.
 * TVDetailActivity calls this through its presenter with a single "mainGuid" key.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVDisplayInfo;
import com.alnelix.tv.ui.display.presenter.TVDisplayListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVDisplayApi {

    /**
     * Receives every load outcome, whether success or failure.
     */
    private TVDisplayListener listener;

    public TVDisplayApi(TVDisplayListener listener) {
        this.listener = listener;
    }

    public void display(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getManuscriptByGuid(map)
                .enqueue(new Callback<TVDisplayInfo>() {
                    @Override
                    public void onResponse(Call<TVDisplayInfo> call, Response<TVDisplayInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.dispalyComplete(response.body());
                            } else {
                                // A reply that arrived but reports status false passes the
                                // server's msg, which may itself be null or empty.
                                listener.displayFail(response.body().getMsg());
                            }
                        } else {
                            // A non-200 code, a missing body and, below, a transport error pass
                            // null, since no server message exists.
                            listener.displayFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TVDisplayInfo> call, Throwable t) {
                        listener.displayFail(null);
                    }
                });
    }

}

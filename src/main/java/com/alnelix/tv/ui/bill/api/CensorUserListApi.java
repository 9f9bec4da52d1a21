/*
 * Loads a list of users through the getUserList endpoint using a caller-supplied string map, and
 * passes the parsed CensorUserListInfo to a CensorUserListener. Calls are asynchronous; the
 * listener's capitalised CensorUserSuccess and CensorUserFail methods are the only way results
 * come back.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.CensorUserListInfo;
import com.alnelix.tv.ui.bill.presenter.CensorUserListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CensorUserListApi {

    private CensorUserListener listener;

    public CensorUserListApi(CensorUserListener listener) {
        this.listener = listener;
    }

    /**
     * The map is sent unchanged, so any filtering or paging keys must already be in it.
     */
    public void censorUserList(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getUserList(map)
                .enqueue(new Callback<CensorUserListInfo>() {
                    @Override
                    public void onResponse(Call<CensorUserListInfo> call, Response<CensorUserListInfo> response) {
                        // The success path needs HTTP 200, a body and a true status; for example,
                        // a 200 with status false still calls CensorUserFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.CensorUserSuccess(response.body());
                            } else {
                                listener.CensorUserFail();
                            }
                        } else {
                            listener.CensorUserFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CensorUserListInfo> call, Throwable t) {
                        // Connection and parse errors give the same argument-free failure, without
                        // the Throwable.
                        listener.CensorUserFail();
                    }
                });
    }

}

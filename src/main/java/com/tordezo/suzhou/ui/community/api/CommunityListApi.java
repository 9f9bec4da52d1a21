/*
 * Requests a page of the community list over Retrofit and reports it to a CommunityListListener.
 * The caller's isMore flag goes into both the success and failure callbacks, so a refresh and a
 * load-more can be told apart.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.CommunityItem;
import com.tordezo.suzhou.ui.community.model.CommunityListReq;
import com.tordezo.suzhou.ui.community.presenter.CommunityListListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityListApi {

    public ApiInterface manager;

    public CommunityListListener listener;

    public CommunityListApi(CommunityListListener listener) {
        this.listener = listener;
    }

    public void getCommunityList(boolean isMore, CommunityListReq request) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getCommunityList(request).enqueue(new Callback<CommunityItem>() {
            @Override
            public void onResponse(Call<CommunityItem> call, Response<CommunityItem> response) {
                if (response.code() == 200) {
                    listener.getCommunityListComplete(isMore, response.body());
                } else {
                    listener.getCommunityListFail(isMore);
                }
            }

            @Override
            public void onFailure(Call<CommunityItem> call, Throwable t) {
                // Transport errors, such as no network or a reply body that cannot be converted,
                // arrive here and are reported the same way as a non-200 status.
                listener.getCommunityListFail(isMore);
            }
        });
    }

}

/*
 * Thin presenter wrapping GetClueNewsDetailApi; the listener given to the constructor goes
 * straight to the API object, which calls it back when each detail request finishes.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.discovery.Api.GetClueNewsDetailApi;

public class GetClueNewsDetailPresenter extends BasePresenter {

    private GetClueNewsDetailApi api;

    public GetClueNewsDetailPresenter(GetClueNewsDetailListener listener) {
        api = new GetClueNewsDetailApi(listener);
    }

    public void getClueNewsDetail(String token, String id, String region) {
        api.getClueNewsDetail(token, id, region);
    }
}

/*
 * Presenter that creates a GetMediaTypeListApi for the given listener and forwards each token and
 * region request to it; results come back through the listener.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.discovery.Api.GetMediaTypeListApi;

public class GetMediaTypeListPresenter extends BasePresenter {
    private GetMediaTypeListApi api;

    public GetMediaTypeListPresenter(GetMediaTypeListListener listener) {
        api = new GetMediaTypeListApi(listener);
    }

    public void getMediaTypeList(String token, String region) {
        api.getMediaTypeList(token, region);
    }
}

/*
 * Presenter that builds a GetClueNewsSearchApi around the supplied listener and forwards each
 * search to it. isMore, token, region and the request object pass through as given, so paging
 * state is kept by the caller and listener.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.discovery.Api.GetClueNewsSearchApi;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchReq;

public class GetClueNewsSearchPresenter extends BasePresenter{
    private GetClueNewsSearchApi api;

    public GetClueNewsSearchPresenter(GetClueNewsSearchListener listener) {
        api = new GetClueNewsSearchApi(listener);
    }

    public void getClueNewsSearch(boolean isMore, String token, String region, GetClueNewsSearchReq getClueNewsSearchReq) {
        api.getClueNewsSearch(isMore, token, region, getClueNewsSearchReq);
    }
}

/*
 * Presenter for the front news feed: loadFrontNews forwards its arguments to a GetFrontNewsInfoApi
 * built around the constructor's listener.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.discovery.Api.GetFrontNewsInfoApi;
import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfoReq;

public class GetFrontNewsPresenter extends BasePresenter {
    private GetFrontNewsInfoInterface listener;
    private GetFrontNewsInfoApi api;

    public GetFrontNewsPresenter(GetFrontNewsInfoInterface listener) {
        this.listener = listener;
        api = new GetFrontNewsInfoApi(listener);
    }

    /**
     * Results arrive later on the listener rather than as a return value, with isMore passed
     * through so the listener can tell paging loads apart.
     */
    public void loadFrontNews(final boolean isMore, String token, FrontNewsInfoReq frontNewsInfoReq) {
        api.getFrontNewsInfo(isMore, token, frontNewsInfoReq);
    }

}

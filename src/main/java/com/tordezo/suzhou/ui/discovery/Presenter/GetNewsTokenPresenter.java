/*
 * Presenter for the news token request, forwarding each call to a GetNewsTokenApi that notifies
 * the supplied listener. Unlike the other presenters here it does not extend BasePresenter.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Api.GetNewsTokenApi;
import com.tordezo.suzhou.ui.discovery.Model.NewsTokenReq;

public class GetNewsTokenPresenter {
    private GetNewsTokenInterface listener;
    private GetNewsTokenApi api;


    public GetNewsTokenPresenter(GetNewsTokenInterface listener) {
        this.listener = listener;
        api = new GetNewsTokenApi(listener);
    }

    public void getNewsToken(NewsTokenReq newsTokenReq, String region) {
        api.getNewsToken(newsTokenReq, region);
    }
}

/*
 * Builds one GetHotRelatedAticlesApi around the listener and forwards token, hot word and media
 * type in that order; all are Strings, so a swap still compiles.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetHotRelatedAticlesApi;
import com.solvito.hotspot.listener.GetHotRelatedAticlesListener;

public class GetHotRelatedAticlesPresenter {

    private GetHotRelatedAticlesApi api;

    public GetHotRelatedAticlesPresenter(GetHotRelatedAticlesListener listener) {
        api = new GetHotRelatedAticlesApi(listener);
    }

    public void getHotRelatedAticles(String token, String HotWord, String MediaType) {
        api.getHotRelatedAticles(token, HotWord, MediaType);
    }
}

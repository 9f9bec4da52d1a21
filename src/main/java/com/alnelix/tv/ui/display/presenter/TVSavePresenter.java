/*
 * Forwards a TVSaveReq object, not a map, to a TVSaveApi created with the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVSaveApi;
import com.alnelix.tv.ui.display.model.TVSaveReq;

/**
 * Title: TVSavePresenter
 */
public class TVSavePresenter {
    private TVSaveApi api;

    public TVSavePresenter(TVSaveListener listener) {
        // Only the API object keeps the listener.
        api = new TVSaveApi(listener);
    }

    /**
     * 数据的获取
     */
    public void save(TVSaveReq tvSaveReq) {
        api.save(tvSaveReq);
    }
}

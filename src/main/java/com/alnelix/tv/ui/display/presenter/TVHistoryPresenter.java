/*
 * Passes one string unchanged to a TVHistoryApi constructed with the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVHistoryApi;

/**
 * Title: TVHistoryPresenter
 */
public class TVHistoryPresenter {
    private TVHistoryApi api;

    public TVHistoryPresenter(TVHistoryListener listener) {
        // The presenter keeps no listener reference itself.
        api = new TVHistoryApi(listener);
    }

    /**
     * 数据的获取
     */
    public void history(String data) {
        api.history(data);
    }
}

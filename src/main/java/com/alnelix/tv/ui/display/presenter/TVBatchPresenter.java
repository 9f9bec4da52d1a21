/*
 * Hands a batch parameter map unchanged to a TVBatchApi created with the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVBatchApi;

import java.util.Map;

/**
 * Title: TVBatchPresenter
 */
public class TVBatchPresenter {
    private TVBatchApi api;

    public TVBatchPresenter(TVBatchListener listener) {
        // The presenter keeps no listener reference of its own.
        api = new TVBatchApi(listener);
    }

    /**
     * 数据的获取
     */
    public void batch(Map<String, String> map) {
        api.batch(map);
    }
}

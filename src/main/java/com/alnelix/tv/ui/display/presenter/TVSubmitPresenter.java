/*
 * Forwards a parameter map unchanged to a TVSubmitApi constructed with the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVSubmitApi;

import java.util.Map;

/**
 * Title: TVSubmitPresenter
 */
public class TVSubmitPresenter {
    private TVSubmitApi api;

    public TVSubmitPresenter(TVSubmitListener listener) {
        // Only the API object holds the listener.
        api = new TVSubmitApi(listener);
    }

    /**
     * 数据的获取
     */
    public void submit(Map<String, String> map) {
        api.submit(map);
    }
}

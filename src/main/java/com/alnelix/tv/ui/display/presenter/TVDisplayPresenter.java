/*
 * Forwards a parameter map to a TVDisplayApi created with the caller's listener, adding no logic.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVDisplayApi;

import java.util.Map;

/**
 * Title: TVDisplayPresenter
 */
public class TVDisplayPresenter {
    private TVDisplayApi api;

    public TVDisplayPresenter(TVDisplayListener listener) {
        // Only the API object holds the listener.
        api = new TVDisplayApi(listener);
    }

    /**
     * 数据的获取
     */
    public void dispaly(Map<String, String> map) {
        api.display(map);
    }
}

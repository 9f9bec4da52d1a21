/*
 * Wraps one TGDisplayApi created with the given listener; the dispaly method forwards the
 * parameter map to that API's display call, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGDisplayApi;

import java.util.Map;

public class TGDisplayPresenter {
    private TGDisplayApi api;

    public TGDisplayPresenter(TGDisplayListener listener) {
        api = new TGDisplayApi(listener);
    }

    public void dispaly(Map<String, String> params) {
        api.display(params);
    }
}

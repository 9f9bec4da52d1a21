/*
 * Wraps one TGBatchApi created with the given listener; batch passes the parameter map straight to
 * that API, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGBatchApi;

import java.util.Map;

public class TGBatchPresenter {
    private TGBatchApi api;
    public TGBatchPresenter(TGBatchListener listener) {
        api = new TGBatchApi(listener);
    }

    public void batch(Map<String, String> params) {
        api.batch(params);
    }
}

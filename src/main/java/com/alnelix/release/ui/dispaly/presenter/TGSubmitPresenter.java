/*
 * Wraps one TGSubmitApi created with the given listener; submit forwards the parameter map to that
 * API unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGSubmitApi;

import java.util.Map;

public class TGSubmitPresenter {
    private TGSubmitApi api;

    public TGSubmitPresenter(TGSubmitListener listener) {
        api = new TGSubmitApi(listener);
    }

    public void submit(Map<String, String> params) {
        api.submit(params);
    }
}

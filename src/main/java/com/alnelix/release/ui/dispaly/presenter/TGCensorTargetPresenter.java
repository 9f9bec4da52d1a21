/*
 * Wraps one TGCensorTargetApi created with the given listener; censorTarget forwards the parameter
 * map to that API unchanged, adding no checks of its own.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGCensorTargetApi;

import java.util.Map;

public class TGCensorTargetPresenter {
    private  TGCensorTargetApi api;
    public TGCensorTargetPresenter(TGCensorTargetListener listener) {
        api = new TGCensorTargetApi(listener);
    }

    public void censorTarget(Map<String, String> params) {
        api.censorTarget(params);
    }
}

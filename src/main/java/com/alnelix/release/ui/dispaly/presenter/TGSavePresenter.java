/*
 * Wraps one TGSaveApi created with the given listener; save hands the caller's TGSaveReq straight
 * to that API, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGSaveApi;
import com.alnelix.release.ui.dispaly.model.TGSaveReq;

public class TGSavePresenter {
    private TGSaveApi api;

    public TGSavePresenter(TGSaveListener listener) {
        api = new TGSaveApi(listener);
    }

    public void save(TGSaveReq tgSaveReq) {
        api.save(tgSaveReq);
    }
}

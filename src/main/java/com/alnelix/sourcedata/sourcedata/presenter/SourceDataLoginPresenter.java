/*
 * Creates a SourceDataLoginApi tied to the listener passed in, and sourceDataLogin hands the
 * request and url straight to it; success or failure is reported through SourceDataLoginListener.
 */
package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.SourceDataLoginApi;
import com.alnelix.sourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;

public class SourceDataLoginPresenter {
    private SourceDataLoginApi api;

    public SourceDataLoginPresenter(SourceDataLoginListener l) {
        api = new SourceDataLoginApi(l);
    }

    public void sourceDataLogin(SourceDataLoginReq req, String url) {
        api.sourceDataLogin(req, url);
    }
}

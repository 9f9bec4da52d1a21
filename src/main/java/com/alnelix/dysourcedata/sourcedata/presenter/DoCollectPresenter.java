/*
 * Thin forwarder: the constructor wraps the listener in one DoCollectApi, and doCollect passes the
 * request and URL to it, so every result goes to that listener.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.DoCollectApi;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;

public class DoCollectPresenter {
    private DoCollectApi api;

    public DoCollectPresenter(DoCollectListener l) {
        api = new DoCollectApi(l);
    }

    public void doCollect(DoCollectReq req, String url) {
        api.doCollect(req, url);
    }
}

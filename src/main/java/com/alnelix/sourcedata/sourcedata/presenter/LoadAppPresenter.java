/*
 * Wraps a LoadAppApi bound to the given listener; its addFolder method forwards the request and
 * url to loadApp, and results arrive on LoadAppListener.
 */
package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.LoadAppApi;
import com.alnelix.sourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.sourcedata.sourcedata.model.LoadAppReq;

public class LoadAppPresenter {
    private LoadAppApi api;

    public LoadAppPresenter(LoadAppListener l) {
        api = new LoadAppApi(l);
    }

    public void addFolder(LoadAppReq req, String url) {
        api.loadApp(req, url);
    }
}

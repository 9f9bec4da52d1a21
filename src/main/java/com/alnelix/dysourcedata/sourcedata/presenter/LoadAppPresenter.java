/*
 * Wraps one LoadAppApi, made in the constructor from the given listener, so the results of every
 * request sent through this presenter reach that same listener.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.LoadAppApi;
import com.alnelix.dysourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppReq;

public class LoadAppPresenter {
    private LoadAppApi api;

    public LoadAppPresenter(LoadAppListener l) {
        api = new LoadAppApi(l);
    }

    /**
     * addFolder here calls loadApp on LoadAppApi and takes a LoadAppReq.
     */
    public void addFolder(LoadAppReq req, String url) {
        api.loadApp(req, url);
    }
}

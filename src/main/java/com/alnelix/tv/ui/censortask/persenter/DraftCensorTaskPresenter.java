/*
 * Thin presenter: the constructor wraps the listener in a DraftCensorTaskApi, and getCensorTask
 * hands each request to that API object unchanged.
 */
package com.alnelix.tv.ui.censortask.persenter;

import com.alnelix.tv.ui.censortask.api.DraftCensorTaskApi;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskReq;

public class DraftCensorTaskPresenter {

    private DraftCensorTaskApi api;

    public DraftCensorTaskPresenter(DraftCensorTaskListener listener) {
        api = new DraftCensorTaskApi(listener);
    }

    public void getCensorTask(DraftCensorTaskReq req) {
        api.getCensorTask(req);
    }
}

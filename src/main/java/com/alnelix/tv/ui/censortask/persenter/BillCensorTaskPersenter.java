/*
 * Thin presenter: the constructor wraps the listener in a BillCensorTaskApi, and billCensorTask
 * hands each request to that API object unchanged.
 */
package com.alnelix.tv.ui.censortask.persenter;

import com.alnelix.tv.ui.censortask.api.BillCensorTaskApi;
import com.alnelix.tv.ui.censortask.model.BillCensorReq;

public class BillCensorTaskPersenter {

    private BillCensorTaskApi api;

    public BillCensorTaskPersenter(BillCensorTaskListener listener) {
        api = new BillCensorTaskApi(listener);
    }

    public void billCensorTask(BillCensorReq req) {
        api.billCensorTask(req);
    }
}

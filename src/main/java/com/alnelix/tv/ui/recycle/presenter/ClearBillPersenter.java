/*
 * Wraps a ClearBillApi built around the given listener, and clearBill forwards the request to it
 * without keeping any state of its own.
 */
package com.alnelix.tv.ui.recycle.presenter;

import com.alnelix.tv.ui.recycle.api.ClearBillApi;

public class ClearBillPersenter {
    private ClearBillApi api;

    public ClearBillPersenter(ClearBillListener listener) {
        api = new ClearBillApi(listener);
    }

    public void clearBill() {
        api.clearBill();
    }
}

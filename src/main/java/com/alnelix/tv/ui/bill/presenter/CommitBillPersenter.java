/*
 * Wraps one CommitBillApi built from the listener; commitBill passes its parameter map straight to
 * the Api and returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.CommitBillApi;

import java.util.Map;

public class CommitBillPersenter {

    private CommitBillApi api;

    public CommitBillPersenter(CommitBillListener listener){
        api=new CommitBillApi(listener);
    }

    public void commitBill(Map<String,String> map){
        api.commitBill(map);
    }
}

/*
 * Holds one BIllItemApi made from the listener; billItem forwards the given guid to it unchanged.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.BIllItemApi;

public class BillItemPersenter {
    private BIllItemApi api;

    public BillItemPersenter(BillItemListener listener){
        api=new BIllItemApi(listener);
    }

    public void billItem(String guid){
        api.billItem(guid);
    }
}

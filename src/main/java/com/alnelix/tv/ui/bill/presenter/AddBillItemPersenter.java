/*
 * Wraps an AddBillItemApi built once around the given listener and forwards each addBillItem
 * request to it unchanged; the method returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.AddBillItemApi;
import com.alnelix.tv.ui.bill.model.AddBillItemReq;

public class AddBillItemPersenter {

    private AddBillItemApi api;


    public AddBillItemPersenter(AddBillItemListener listener){
        api=new AddBillItemApi(listener);
    }

    public void addBillItem(AddBillItemReq req){
        api.addBillItem(req);
    }
}

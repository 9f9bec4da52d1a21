/*
 * Creates one AddOrUpdataBillApi from the listener at construction; addOrUpdateBill hands each
 * request straight to its addOrUpdataBill method and returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.AddOrUpdataBillApi;
import com.alnelix.tv.ui.bill.model.AddOrUpdataBillReq;

public class AddOrUpdataBillPresenter {
    private AddOrUpdataBillApi api;

    public AddOrUpdataBillPresenter(AddOrUpdataBillListener listener){

        api=new AddOrUpdataBillApi(listener);
    }



    public void addOrUpdateBill(AddOrUpdataBillReq req){
        api.addOrUpdataBill(req);
    }
}

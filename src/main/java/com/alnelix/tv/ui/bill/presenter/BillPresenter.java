/*
 * Wraps one BillApi built from the listener; getBillByPage forwards each paging request to it
 * unchanged.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.BillApi;
import com.alnelix.tv.ui.bill.model.BillReq;

public class BillPresenter {
    private BillApi api;


    public BillPresenter(BillListenter listenter){
        api=new BillApi(listenter);
    }

    public void getBillByPage(BillReq req){
        api.getBillByPage(req);
    }
}

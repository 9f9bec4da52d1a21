/*
 * Holds one CensorBillApi made from the listener; censorBill passes its parameter map straight to
 * the Api and returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.CensorBillApi;

import java.util.Map;

public class CensorBillPersenter{

    private CensorBillApi api;
    
    public CensorBillPersenter(CensorBillListener listener){
        api=new CensorBillApi(listener);
    }



    public void censorBill(Map<String,String> map){
        api.censorBill(map);
    }
}

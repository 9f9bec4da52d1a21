/*
 * Builds a BillCensorStrategyApi around the listener once; billCensorStrategy passes its string
 * map unchanged to the Api's censorStrategy and returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.BillCensorStrategyApi;

import java.util.Map;

public class BillCensorStrategyPresenter {
    private BillCensorStrategyApi api;

    public BillCensorStrategyPresenter(BillCensorStrategyListener listener){
        api=new BillCensorStrategyApi(listener);
    }


    public void billCensorStrategy(Map<String,String> map){
        api.censorStrategy(map);
    }
}

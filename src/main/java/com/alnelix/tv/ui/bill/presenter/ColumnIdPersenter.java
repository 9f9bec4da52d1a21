/*
 * Holds one ColumnIdApi made from the listener; columnId forwards the given guid to it unchanged.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.ColumnIdApi;

public class ColumnIdPersenter {
    private ColumnIdApi api;

    public ColumnIdPersenter(ColumnIdListener listener){
        api=new ColumnIdApi(listener);
    }

    public void columnId(String guid){
        api.columnId(guid);
    }
}

/*
 * Creates one DeleteBillItemBatchApi from the listener at construction; deleteItem hands each
 * DeleteBillItemReq, holding a bill guid and item ids, to it unchanged.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.DeleteBillItemBatchApi;
import com.alnelix.tv.ui.bill.model.DeleteBillItemReq;

public class DeleteBillItemBatchPersenter {

    private DeleteBillItemBatchApi api;

    public DeleteBillItemBatchPersenter(DeleteBillItemBatchListener listener){
        api=new DeleteBillItemBatchApi(listener);
    }

    public void deleteItem(DeleteBillItemReq req){
        api.deleteItem(req);
    }
}

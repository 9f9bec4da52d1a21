/*
 * Request holding one bill's guid and a list of item identifiers; DeleteBillItemBatchPersenter
 * passes it unchanged to DeleteBillItemBatchApi.deleteItem.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

public class DeleteBillItemReq {

    private String billGuid;
    private List<String> billItemList;

    public String getBillGuid() {
        return billGuid;
    }

    public void setBillGuid(String billGuid) {
        this.billGuid = billGuid;
    }

    public List<String> getBillItemList() {
        return billItemList;
    }

    public void setBillItemList(List<String> billItemList) {
        this.billItemList = billItemList;
    }
}

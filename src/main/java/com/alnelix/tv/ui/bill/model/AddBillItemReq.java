/*
 * Holds a bill guid and a list of manuscript id strings behind plain accessors. The list is stored
 * and returned as given, with no copy or null check.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

public class AddBillItemReq {
    private String billGuid;
    private List<String> manuscriptIdList;

    public String getBillGuid() {
        return billGuid;
    }

    public void setBillGuid(String billGuid) {
        this.billGuid = billGuid;
    }

    public List<String> getManuscriptIdList() {
        return manuscriptIdList;
    }

    public void setManuscriptIdList(List<String> manuscriptIdList) {
        this.manuscriptIdList = manuscriptIdList;
    }
}

/*
 * Success and failure callbacks for adding a bill item; success receives the parsed
 * AddBillItemInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.AddBillItemInfo;

public interface AddBillItemListener {
    void addBillItemSuccess(AddBillItemInfo info);
    void addBillItemFail();
}

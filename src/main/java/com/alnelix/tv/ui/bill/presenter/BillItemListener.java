/*
 * Success and failure callbacks for loading a bill's items; success receives BillItemInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.BillItemInfo;

public interface BillItemListener {
    void billItemSuccess(BillItemInfo info);
    void billItemFail();
}

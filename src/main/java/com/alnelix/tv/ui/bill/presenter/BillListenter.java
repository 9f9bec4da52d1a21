/*
 * Success and failure callbacks for paged bill loading; success receives BillInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.BillInfo;

public interface BillListenter {
    void billByPageSuccess(BillInfo info);
    void billFail();
}

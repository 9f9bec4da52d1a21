/*
 * Success and failure callbacks for the column lookup; success receives ColumnIdInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.ColumnIdInfo;

public interface ColumnIdListener {
    void columnIdSuccess(ColumnIdInfo info);
    void columnIdFail();
}

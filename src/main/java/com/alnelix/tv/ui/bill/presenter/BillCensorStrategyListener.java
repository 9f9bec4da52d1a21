/*
 * Success and failure callbacks for the bill censor strategy request; success receives
 * BillCensorStrategyInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.BillCensorStrategyInfo;

public interface BillCensorStrategyListener {
    void censorStrategySuccess(BillCensorStrategyInfo info);
    void censorStrategyFail();
}

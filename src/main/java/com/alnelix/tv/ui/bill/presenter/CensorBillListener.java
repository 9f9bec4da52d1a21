/*
 * Success and failure callbacks for censoring a bill; neither carries any data.
 */
package com.alnelix.tv.ui.bill.presenter;

public interface CensorBillListener {
    void censorBillSuccess();
    void censorBillFail();
}

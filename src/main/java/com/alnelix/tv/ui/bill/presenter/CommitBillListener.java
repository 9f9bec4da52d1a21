/*
 * Success and failure callbacks for committing a bill; neither carries any data.
 */
package com.alnelix.tv.ui.bill.presenter;

public interface CommitBillListener {
    void commitBillSuccess();
    void commitBillFail();
}

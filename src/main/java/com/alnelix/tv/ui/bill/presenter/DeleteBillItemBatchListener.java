/*
 * Success and failure callbacks for batch deletion of bill items; neither carries data.
 */
package com.alnelix.tv.ui.bill.presenter;

public interface DeleteBillItemBatchListener {
    void deleteItemSuccess();
    void deleteItemFail();
}

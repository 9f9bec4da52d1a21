/*
 * Callback pair passed to ClearBillApi through ClearBillPersenter, one method for success and one
 * for failure.
 */
package com.alnelix.tv.ui.recycle.presenter;

public interface ClearBillListener {
    void clearBillSuccess();

    void clearBillFail();
}

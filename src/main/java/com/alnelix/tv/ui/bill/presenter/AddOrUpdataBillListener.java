/*
 * Success and failure callbacks for adding or updating a bill; success receives
 * AddOrUpdataBillInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.AddOrUpdataBillInfo;

public interface AddOrUpdataBillListener {
    void addOrUpdataBillSuccess(AddOrUpdataBillInfo info);
    void addOrUpdataBillFail();
}

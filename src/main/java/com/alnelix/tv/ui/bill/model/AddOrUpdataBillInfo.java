/*
 * Keeps only the boolean status of the reply, exposed through isStatus.
 */
package com.alnelix.tv.ui.bill.model;

/**
 * Reply of bill/addOrUpdateBill.
 */
public class AddOrUpdataBillInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

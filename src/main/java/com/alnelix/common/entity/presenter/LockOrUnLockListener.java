/*
 * Callback pair signalling success or failure of a lock or unlock call.
 */
package com.alnelix.common.entity.presenter;

public interface LockOrUnLockListener {
    void lockSuccess();
    void lockFail();
}

/*
 * Hands a parameter map for locking or unlocking to a LockOrUnlockApi created once with the
 * caller's listener.
 */
package com.alnelix.common.entity.presenter;

import com.alnelix.common.entity.api.LockOrUnlockApi;

import java.util.Map;

public class LockOrUnLockPresenter {
    private LockOrUnlockApi api;
    public LockOrUnLockPresenter(final LockOrUnLockListener listener){
        api=new LockOrUnlockApi(listener);
    }

    public void lockOrUnlock(Map<String, String> map) {
        api.lockOrUnlock(map);
    }
}

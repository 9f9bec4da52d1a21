/*
 * Passes a mainGuid straight to a ClearManuscriptRecycleApi, which is built once in the
 * constructor with the caller's listener; the presenter keeps no other state.
 */
package com.alnelix.common.entity.presenter;

import com.alnelix.common.entity.api.ClearManuscriptRecycleApi;

public class ClearManuscriptRecyclePresenter {
    private ClearManuscriptRecycleApi api;
    public ClearManuscriptRecyclePresenter(final ClearManuscriptRecycleListener listener){
        api=new ClearManuscriptRecycleApi(listener);
    }

    public void clearManuscriptRecycle(String mainGuid) {
        api.clearManuscriptRecycle(mainGuid);
    }
}

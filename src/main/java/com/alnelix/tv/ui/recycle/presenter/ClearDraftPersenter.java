/*
 * Creates one ClearDraftApi around the listener in its constructor, so every clearDraft call on
 * this presenter reports to that same listener.
 */
package com.alnelix.tv.ui.recycle.presenter;

import com.alnelix.tv.ui.recycle.api.ClearDraftApi;

public class ClearDraftPersenter {
    private ClearDraftApi api;
    public ClearDraftPersenter(ClearDraftListener clearDraftListener){
        api = new ClearDraftApi(clearDraftListener);
    }
    public void clearDraft(){
        api.clearDraft();
    }
}

/*
 * Builds a CMSHistoryApi around the listener and forwards each history id string to it without
 * checking it.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSHistoryApi;

/**
 * 历史意见
 */
public class CMSHistoryPresenter {

    private CMSHistoryApi api;

    public CMSHistoryPresenter(CMSHistoryListener historyListener){
        api = new CMSHistoryApi(historyListener);
    }

    public void history(String id){
        api.history(id);
    }

}

/*
 * Presenter that forwards praise requests and their type value to a DoPraiseApi built with the
 * caller's listener.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.DoPraiseApi;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;

public class DoPraisePresenter extends BasePresenter {
    private DoPraiseApi api;

    public DoPraisePresenter(DoPraiseListener listener) {
        api = new DoPraiseApi(listener);
    }

    /**
     * The type is handed on with the request; the listener's success callback takes an int
     * praiseType alongside the position.
     */
    public void doPriase(DoPraiseReq req,int type) {
        api.doPraise(req,type);
    }
}

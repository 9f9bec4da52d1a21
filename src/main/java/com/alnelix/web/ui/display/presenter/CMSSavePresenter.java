/*
 * Unlike the map-based presenters, passes a typed CMSSaveReq object unchanged to the CMSSaveApi
 * created with the listener.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSSaveApi;
import com.alnelix.web.ui.display.model.CMSSaveReq;

/**
 * 保存动态内容
 */
public class CMSSavePresenter {

    private CMSSaveApi api;

    public CMSSavePresenter(CMSSaveListener saveListener){
        api = new CMSSaveApi(saveListener);
    }

    public void save(CMSSaveReq saveReq){
        api.save(saveReq);
    }

}

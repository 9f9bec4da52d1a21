/*
 * Creates one CMSSubmitApi from the listener and forwards every submit parameter map to it
 * unchanged, holding no state beyond that api.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSSubmitApi;

import java.util.Map;

/**
 * 提交动态意见
 */
public class CMSSubmitPresenter {

    private CMSSubmitApi api;

    public CMSSubmitPresenter(CMSSubmitListener submitListener){
        api = new CMSSubmitApi(submitListener);
    }

    public void submit(Map<String,String> map){
        api.submit(map);
    }

}

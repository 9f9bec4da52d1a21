/*
 * Forwards a parameter map to a CMSDisplayApi built with the listener, so the presenter's dispaly
 * method calls the api's display method with the map unchanged.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSDisplayApi;

import java.util.Map;

/**
 * 获取某一个动态的信息
 */
public class CMSDisplayPresenter {

    private CMSDisplayApi api;

    public CMSDisplayPresenter(CMSDisplayListener displayListener){
        api = new CMSDisplayApi(displayListener);
    }

    public void dispaly(Map<String,String> map){
        api.display(map);
    }

}

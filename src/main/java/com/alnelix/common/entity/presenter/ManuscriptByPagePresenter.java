/*
 * Wraps one ManuscriptByPageApi, built with the listener, and forwards query maps either to the
 * normal paged manuscript call or to the recycle paged call; nothing is checked or stored here.
 */
package com.alnelix.common.entity.presenter;

import com.alnelix.common.entity.api.ManuscriptByPageApi;

import java.util.Map;

public class ManuscriptByPagePresenter {
    private ManuscriptByPageApi api;
    public ManuscriptByPagePresenter(final ManuscriptByPageListener listener){
        api=new ManuscriptByPageApi(listener);
    }

    public void manuscriptByPage(Map<String, String> map) {
        api.manuscriptByPage(map);
    }

    public void getRecycleManuscriptByPage(Map<String, String> map){
        api.getRecycleManuscriptByPage(map);
    }
}

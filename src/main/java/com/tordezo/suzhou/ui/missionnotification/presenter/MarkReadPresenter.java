/*
 * Wraps a MarkReadApi built around the given listener; markRead forwards the request and tag
 * unchanged, so success or failure reaches that listener through the api.
 */
package com.tordezo.suzhou.ui.missionnotification.presenter;

import com.tordezo.suzhou.ui.missionnotification.api.MarkReadApi;
import com.tordezo.suzhou.ui.missionnotification.listener.MarkReadListener;
import com.tordezo.suzhou.ui.missionnotification.model.MarkReadReq;

public class MarkReadPresenter {

    private MarkReadApi api;

    public MarkReadPresenter(MarkReadListener listener){
        api =new MarkReadApi(listener);
    }

    public void markRead(MarkReadReq bean,String tag){
        api.markRead(bean,tag);
    }

}

/*
 * Wraps a GetFaceinfoApi built around the supplied listener and passes each url and user document
 * id straight to it. The outcome arrives only through that listener, never as a return value.
 */
package com.tordezo.suzhou.ui.mediaqualification.presenter;

import com.tordezo.suzhou.ui.mediaqualification.api.GetFaceinfoApi;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetFaceInfoListener;

public class GetFaceInfoPresenter {
    private GetFaceinfoApi api;
    public GetFaceInfoPresenter(GetFaceInfoListener listener){
        api = new GetFaceinfoApi(listener);
    }

    public void getFaceInfo(String url, String userDocId) {
        api.getFaceInfo(url,userDocId);
    }

}

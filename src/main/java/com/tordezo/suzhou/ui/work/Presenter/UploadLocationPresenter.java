/*
 * Thin wrapper that builds one UploadLocationApi around the given listener and forwards each
 * upload request unchanged; results reach the listener directly.
 */
package com.tordezo.suzhou.ui.work.Presenter;

import com.tordezo.suzhou.ui.work.Api.UploadLocationApi;
import com.tordezo.suzhou.ui.work.Model.UploadLocationReq;

public class UploadLocationPresenter {
    private UploadLocationApi api;

    public UploadLocationPresenter(UploadLocationListener listener){
        api = new UploadLocationApi(listener);
    }
    /**
     * host becomes the Retrofit base URL inside UploadLocationApi.
     */
    public void uploadLocation(UploadLocationReq req,String host){
        api.uploadLocation(req,host);
    }
}

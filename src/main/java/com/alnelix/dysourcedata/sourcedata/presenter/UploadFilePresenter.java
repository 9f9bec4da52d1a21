/*
 * Sends file uploads through one UploadFileApi created with the listener passed to the
 * constructor; uploadFile forwards the resource id, path, file name and url in that order.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.UploadFileApi;
import com.alnelix.dysourcedata.sourcedata.listener.UploadFileListener;

/**
 * 描述：上传文件接口Presenter
 */
public class UploadFilePresenter {
    private UploadFileApi api;

    public UploadFilePresenter(UploadFileListener l) {
        api = new UploadFileApi(l);
    }

    /**
     * The resourceId given here comes back in both upload callbacks.
     */
    public void uploadFile(String resourceId, String path, String fileName, String url) {
        api.uploadFile(resourceId, path, fileName, url);
    }
}

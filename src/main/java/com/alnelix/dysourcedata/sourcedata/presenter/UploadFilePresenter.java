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
     * The path given here comes back in both upload callbacks.
     */
    public void uploadFile(String path, String userToken, String appId, String name) {
        api.uploadFile(path, userToken, appId, name);
    }
}

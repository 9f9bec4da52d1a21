/*
 * Passes folder-add requests, with the url and folder name, to one AddFolderApi created with the
 * listener given; the presenter keeps no other state and adds no checks.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.AddFolderApi;
import com.alnelix.dysourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderReq;

/**
 * 描述：文件夹新增请求
 */
public class AddFolderPresenter {

    private AddFolderApi api;

    public AddFolderPresenter(AddFolderListener l) {
        api = new AddFolderApi(l);
    }

    public void addFolder(AddFolderReq addFolderReq, String url, String name) {
        api.addFolder(addFolderReq, url, name);
    }

}

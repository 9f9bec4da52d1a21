/*
 * Thin front for AddFolderApi: the constructor binds the listener to a new API instance, and
 * addFolder forwards the request, url and name unchanged, so results arrive through that listener.
 */
package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.AddFolderApi;
import com.alnelix.sourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.sourcedata.sourcedata.model.AddFolderReq;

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

package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.UpdateFolderResourceApi;
import com.alnelix.sourcedata.sourcedata.listener.UpdateFolderResourceListener;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceReq;

/**
 * 描述： 移动资源到目标文件夹
 */
public class UpdateFolderResourcePresenter {
    private UpdateFolderResourceApi api;

    /**
     * One UpdateFolderResourceApi per presenter, bound to this listener; the request, url and
     * name pass through unchanged.
     */
    public UpdateFolderResourcePresenter(UpdateFolderResourceListener l) {
        api = new UpdateFolderResourceApi(l);
    }

    public void updateFolderResource(UpdateFolderResourceReq r, String url, String name) {
        api.updateFolderResource(r, url, name);
    }
}

/*
 * Thin wrapper that gives the caller's listener to a new WBSaveApi and forwards each WBSaveReq
 * object to it unchanged.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBSaveApi;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveReq;

public class WBSavePresenter {
    private WBSaveApi api;

    public WBSavePresenter(WBSaveListener saveListener) {
        api = new WBSaveApi(saveListener);
    }

    public void save(WBSaveReq save) {
        api.save(save);
    }
}

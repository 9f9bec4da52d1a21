/*
 * Thin presenter that hands a SaveCombinationReq to SaveOrUpdateWechatCombinationApi; the outcome
 * is reported through SaveOrUpdateWechatCombinationListener.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.SaveOrUpdateWechatCombinationApi;
import com.alnelix.wechat.ui.combination.model.SaveCombinationReq;

public class SaveOrUpdateWechatCombinationPresenter {
    private SaveOrUpdateWechatCombinationApi api;

    public SaveOrUpdateWechatCombinationPresenter(SaveOrUpdateWechatCombinationListener listener) {
        api = new SaveOrUpdateWechatCombinationApi(listener);
    }

    /**
     * The request object is passed as is, so any field left unset goes out as null, or 0 for the
     * int fields.
     */
    public void saveOrUpdateCombination(SaveCombinationReq req) {
        api.saveOrUpdateCombination(req);
    }
}

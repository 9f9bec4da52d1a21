/*
 * Thin presenter that passes an add-relation request straight to AddRelationApi, which owns the
 * listener and reports back through it.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.AddRelationApi;
import com.alnelix.wechat.ui.combination.model.AddRelationReq;

public class AddRelationPresenter {

    private AddRelationApi api;

    /**
     * The listener goes only to the API, so results reach the caller through AddRelationListener,
     * not through a return value.
     */
    public AddRelationPresenter(AddRelationListener listener) {
        api = new AddRelationApi(listener);
    }

    public void addRelation(AddRelationReq req) {
        api.addRelation(req);
    }
}

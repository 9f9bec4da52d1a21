/*
 * Callbacks for an add-relation request: a response object on completion, or a bare failure
 * signal.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.model.AddRelationResp;

public interface AddRelationListener {
    void addRelationComplete(AddRelationResp presenterResponse);

    void addRelationFail();
}

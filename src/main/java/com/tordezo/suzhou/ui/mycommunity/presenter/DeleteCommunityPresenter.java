/*
 * Thin presenter for deleting a community. The listener is handed to the API object once, at
 * construction. After that, each request is forwarded unchanged, so results reach whatever
 * listener was given here.
 */
package com.tordezo.suzhou.ui.mycommunity.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.mycommunity.api.DeleteCommunityApi;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityReq;

public class DeleteCommunityPresenter extends BasePresenter{
    private DeleteCommunityApi api;

    public DeleteCommunityPresenter(DeleteCommunityListener listener){
        api = new DeleteCommunityApi(listener);
    }

    /**
     * Forwards the request as is, with no checks or changes.
     */
    public void deleteCommunity(DeleteCommunityReq req){
        api.deleteCommunity(req);
    }
}

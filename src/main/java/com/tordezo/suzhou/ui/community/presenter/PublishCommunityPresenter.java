/*
 * Presenter for publishing a post: it creates a PublishCommunityApi with the caller's listener and
 * passes each request to it, so success or failure comes back through that listener.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.PublishCommunityApi;
import com.tordezo.suzhou.ui.community.model.PublishCommunityListener;
import com.tordezo.suzhou.ui.community.model.PublishCommunityReq;

public class PublishCommunityPresenter extends BasePresenter {

    private PublishCommunityApi api;

    public PublishCommunityPresenter(PublishCommunityListener listener) {
        api = new PublishCommunityApi(listener);
    }

    public void publishCommunity(PublishCommunityReq req) {
        api.publishCommunity(req);
    }
}

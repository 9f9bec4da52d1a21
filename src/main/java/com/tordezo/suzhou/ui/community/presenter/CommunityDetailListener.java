/*
 * Callbacks for a detail load: either the loaded CommunityDetail or a failure that carries no
 * data.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.tordezo.suzhou.ui.community.model.CommunityDetail;

public interface CommunityDetailListener {
    void getCommunityDetailComplete(CommunityDetail communitydetail);
    void getCommunityDetailFail();
}

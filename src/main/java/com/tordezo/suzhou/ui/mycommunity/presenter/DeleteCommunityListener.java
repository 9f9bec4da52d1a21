/*
 * Callback pair for a community delete: success receives the response, failure carries nothing.
 */
package com.tordezo.suzhou.ui.mycommunity.presenter;

import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityResp;

public interface DeleteCommunityListener {
    void deleteCommunityComplete(DeleteCommunityResp resp);
    void deleteCommunityFail();
}

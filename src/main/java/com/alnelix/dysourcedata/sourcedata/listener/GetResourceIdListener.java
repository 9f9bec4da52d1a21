package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdResp;

/**
 * Completion returns assetId and parentId with the response; failure carries nothing.
 */
public interface GetResourceIdListener {

    void getResourceIdFailed();

    void getResourceIdCompleted(String assetId, String parentId, GetResourceIdResp resp);
}

package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdResp;

/**
 * Completion returns filePath and fileName with the response; failure carries nothing.
 */
public interface GetResourceIdListener {

    void getResourceIdFailed();

    void getResourceIdCompleted(String filePath, String fileName, GetResourceIdResp resp);
}

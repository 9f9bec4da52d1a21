/*
 * Callbacks for a resource-id request: success returns the path and name beside the response,
 * while failure carries nothing.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.GetResourceIdResp;

public interface GetResourceIdListener {
    void getResourceIdCompleted(String path, String name, GetResourceIdResp resp);

    void getResourceIdFailed();
}

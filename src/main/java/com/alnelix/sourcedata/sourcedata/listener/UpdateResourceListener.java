/*
 * Callbacks for a resource-update request: success delivers the response, while failure carries no
 * data.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.UpdateResourceResp;

public interface UpdateResourceListener {
    void updateResourceCompleted(UpdateResourceResp resp);

    void updateResourceFailed();
}

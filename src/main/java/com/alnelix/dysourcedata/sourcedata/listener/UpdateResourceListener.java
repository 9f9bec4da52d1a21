/*
 * Receives the update-resource response on success, or a failure signal with no details.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.UpdateResourceResp;

public interface UpdateResourceListener {
    void updateResourceCompleted(UpdateResourceResp resp);

    void updateResourceFailed();
}

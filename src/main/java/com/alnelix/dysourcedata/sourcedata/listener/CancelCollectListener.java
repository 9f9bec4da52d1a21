/*
 * Receives a cancel-collect call's response, or a failure signal without details.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.CancelCollectResp;

public interface CancelCollectListener {
    void cancelCollectCompleted(CancelCollectResp resp);

    void cancelCollectFailed();
}

/*
 * Receives a collect call's response on success, or a detail-free failure signal.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;

public interface DoCollectListener {
    void doCollectCompleted(DoCollectResp resp);

    void doCollectFailed();
}

/*
 * Receives a load-app response on success, or a detail-free failure signal.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.LoadAppResp;

public interface LoadAppListener {
    void loadAppCompleted(LoadAppResp resp);

    void loadAppFailed();
}

/*
 * Callbacks for an app-load request: success gets the response, while failure gets nothing.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.LoadAppResp;

public interface LoadAppListener {
    void loadAppCompleted(LoadAppResp resp);

    void loadAppFailed();
}

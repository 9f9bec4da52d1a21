/*
 * Callbacks for the login request: success receives the login response, while failure receives no
 * details.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;

public interface SourceDataLoginListener {
    void sourceDataLoginCompleted(SourceDataLoginResp resp);

    void sourceDataLoginFailed();
}

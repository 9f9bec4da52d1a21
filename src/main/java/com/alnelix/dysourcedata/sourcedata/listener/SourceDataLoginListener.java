/*
 * Receives the login response on success, or a failure signal carrying no details.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginResp;

public interface SourceDataLoginListener {
    void sourceDataLoginCompleted(SourceDataLoginResp resp);

    void sourceDataLoginFailed();
}

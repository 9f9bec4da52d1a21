/*
 * Success returns the response with a name; failure carries no details.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.AddFolderResp;

public interface AddFolderListener {
    void addFolderCompleted(AddFolderResp resp, String name);

    void addFolderFailed();
}

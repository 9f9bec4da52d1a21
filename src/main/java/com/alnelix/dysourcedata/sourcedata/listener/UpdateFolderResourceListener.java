/*
 * Receives an update-folder-resource response plus the folder name on success, or a detail-free
 * failure signal.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.UpdateFolderResourceResp;

public interface UpdateFolderResourceListener {
    void updateFolderResourceCompleted(UpdateFolderResourceResp response, String folderName);

    void updateFolderResourceFailed();
}

package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.UploadFileResp;

/**
 * Both outcomes carry the resource id, so several uploads can share one listener.
 */
public interface UploadFileListener {
    void uploadFileCompleted(String resourceId, UploadFileResp resp);

    void uploadFileFailed(String resourceId);
}

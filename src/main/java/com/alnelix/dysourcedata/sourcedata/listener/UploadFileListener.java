package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.UploadFileResp;

/**
 * Both outcomes carry the file path, so several uploads can share one listener.
 */
public interface UploadFileListener {
    void uploadFileCompleted(String path, UploadFileResp resp);

    void uploadFileFailed(String path);
}

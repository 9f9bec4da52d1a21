package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.UploadFileResp;

/**
 * 描述：上传文件接口回调
 */
public interface UploadFileListener {
    /**
     * Both callbacks carry the file path, so each result maps to its upload.
     */
    void uploadFileCompleted(String path, UploadFileResp resp);

    void uploadFileFailed(String path);
}

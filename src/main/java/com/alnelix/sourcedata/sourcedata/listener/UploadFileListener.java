package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.UploadFileResp;

/**
 * 描述：上传文件接口回调
 */
public interface UploadFileListener {
    /**
     * Both callbacks carry the resource id, so each result maps to its upload.
     */
    void uploadFileCompleted(String resourceId, UploadFileResp resp);

    void uploadFileFailed(String resourceId);
}

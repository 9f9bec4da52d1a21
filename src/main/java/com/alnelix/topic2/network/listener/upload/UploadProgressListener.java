/*
 * Callback for upload progress, giving the bytes sent so far and the total length.
 */
package com.alnelix.topic2.network.listener.upload;

/**
 * 上传回调
 */


public interface UploadProgressListener {
    void onProgress(long currentBytes, long contentLength);
}

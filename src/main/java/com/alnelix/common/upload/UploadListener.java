/*
 * Callbacks for reporting an upload's result, a failure code and progress messages.
 */
package com.alnelix.common.upload;

public interface UploadListener {
    void uploadCallBack(String name,int code);
    void uploadFail(int code);
    void uploadProgress(String msg,int i);
}

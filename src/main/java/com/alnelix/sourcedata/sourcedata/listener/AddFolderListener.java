/*
 * Callbacks for a folder-add request: success passes the response and the name, while failure
 * passes nothing.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.AddFolderResp;

/**
 * 描述： 文件夹新增请求
 */
public interface AddFolderListener {
    void addFolderCompleted(AddFolderResp resp, String name);

    void addFolderFailed();
}

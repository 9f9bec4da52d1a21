package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceResp;

/**
 * 描述：移动文件到目标文件夹
 */
public interface UpdateFolderResourceListener {
    /**
     * The success callback also receives the folder name beside the response.
     */
    void updateFolderResourceCompleted(UpdateFolderResourceResp resp, String name);

    void updateFolderResourceFailed();
}

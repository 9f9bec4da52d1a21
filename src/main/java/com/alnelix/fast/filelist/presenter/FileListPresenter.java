/*
 * Declares the actions a file list screen can trigger: moving between folders, creating, renaming
 * and deleting groups, renaming files, making folders, uploading, deleting, moving, copying,
 * downloading, browsing media, and restoring or purging deleted files.
 */
package com.alnelix.fast.filelist.presenter;

import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;

import java.util.ArrayList;

public interface FileListPresenter {



    void jumpFolder(IdAndName idAndName);

    void quitFolder();

    void enterFolder(FileInfo fileInfo);

    /**
     * The meaning of flag is left to the implementation.
     */
    void loadList(int flag);

    void createNewGroup(String name);

    void renameGroup(GroupInfo groupInfo,String baseName);

    void deleteGroup(GroupInfo groupInfo);


    void renameFile(FileInfo fileInfo,CharSequence name);

    void createNewFolder(String parentId,String folderName);

    void uploadFiles(String filePath,String parentId);


    void deleteFile(ArrayList<FileInfo> deletedVirtualFileGuids);

    void moveFile(ArrayList<FileInfo> selectedFileList, String fileBaseGuidToMove);

    void copyFile(ArrayList<FileInfo> selectedFileList, String fileBaseGuidToCopy);

    void downLoadFile(FileInfo fileInfo);

    void browseMedia(FileInfo fileInfo,boolean isShare);

    /**
     * 删除/恢复已删除文件
     */
    void restoreOrCompletedDel(FileInfo fileInfo,boolean isRestore);

}

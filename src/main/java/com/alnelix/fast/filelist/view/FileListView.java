/*
 * Declares what the file list screen exposes to the code that drives it: the request objects, the
 * adapter, the current files and the folder path list, plus calls to show files, groups and
 * deleted files, to set paging, to toggle the refresh indicator and to open or close the folder
 * manager. It extends BaseView, so implementers must also provide that interface's members.
 */
package com.alnelix.fast.filelist.view;

import com.alnelix.fast.adapter.FileListAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.base.BaseView;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;
import com.alnelix.fast.info.ListDeletedFileInfo;
import com.alnelix.fast.info.ListFileAndFileDirRequestInfo;

import java.util.ArrayList;
import java.util.List;

public interface FileListView extends BaseView{
    ListFileAndFileDirRequestInfo getListFileAndFileDirRequestInfo(); //请求参数实体



    int getTypeCode();

    void refreshFolderManager();

    //更新群
    void updateGroupInfo(GroupInfo group);

    //添加群
    void addGroupInfo(GroupInfo groupInfo);

    //删除群
    void deleteGroup(GroupInfo groupInfo);

    FileListAdapter getAdapter();

    List<FileInfo> getFileList();

    ArrayList<IdAndName> getFolderManagerList();

    void showFolderManager();

    void closeFolderManager();

    /**
     * 设置当前激活的page
     */
    void setPage(int page);

    /**
     * Paired with setPage, so the current page can be shown against the last available one.
     */
    void setMaxPage(int maxPage);

    /**
     * 所属群的id
     * @return
     */
    String getFileBaseGuid();


    /**
     * 进入组
     * @param group
     */
    void enterGroup(GroupInfo group);

    void showRefreshView();

    void loadFileList(List<FileInfo> fileDirList);

    void loadGroupList(List<GroupInfo> groupList);

    BaseActivity getBaseActivity();

    void removeRefreshView();

    void loadDelFileList(List<FileInfo> fileList);
    ListDeletedFileInfo getListDeletedFileInfo();
}

/*
 * Callbacks WeChatListPresenterImpl uses to drive the WeChat article list: refreshList hands over
 * a loaded list, refresh asks for a reload, and the other methods show loading, dialogs, toasts
 * and the change flag.
 */
package com.alnelix.dycmmedit.redact.view;

import com.alnelix.dycmmedit.base.BaseViewInterface;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;

import java.util.List;

/**
 * What WeChatListPresenterImpl tells the WeChat article list.
 */
public interface WeChatListView extends BaseViewInterface {
    /**
     * The articles arrive with their column names and ids already attached, and the list may be
     * empty.
     */
    void refreshList(List<ManuscriptListInfo> list);

    /**
     * Called after a successful delete or add and after a failed sort.
     */
    void refresh();

    void refreshAuditButton(boolean hasPower);

    void setHistoryMessage(List<CensorRecordInfo> censorRecordInfos);

    void showSubmitDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo);

    void showAuditDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo);

    void showTextDialog(String message);

    void setHasChange(boolean hasChange);

    void enterRedact(ManuscriptListInfo manuscriptListInfo, boolean shouldRefresh);

    void back(int result);

    void showLoading();

    void removeLoading();
}

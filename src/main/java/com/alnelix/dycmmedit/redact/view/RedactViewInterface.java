/*
 * Callbacks a presenter uses to drive the manuscript editor screen: upload and insertion results,
 * text content, change marking, the submit and audit dialogs, censor history, plain message
 * dialogs and going back.
 */
package com.alnelix.dycmmedit.redact.view;

import com.alnelix.dycmmedit.base.BaseViewInterface;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;

import java.util.List;

/**
 * What RedactPresenterImpl tells the editor.
 */
public interface RedactViewInterface extends BaseViewInterface {
    void upLoadFileComplete(String path, int requestCode);

    void insertImageForWeibo(String url);

    void insertShortLink(String shortLink);

    void setTextContent(String textcontent);

    void setHasChange(boolean change);

    void setWeixinImage(String weixinImageUrl);

    /**
     * The submit and audit dialogs take the user and target system list loaded for the manuscript,
     * the same pair WeChatListView receives.
     */
    void showSubmitDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo);

    void showAuditDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo);

    void setHistoryMessage(List<CensorRecordInfo> censorRecordInfos);

    void showTextDialog(String message);

    void goBack();
}

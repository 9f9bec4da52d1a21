package com.alnelix.dycmmedit.redact.presenter;

import com.alnelix.dycmmedit.adapter.WeChatListAdapter;
import com.alnelix.dycmmedit.info.ExchangeManuscript;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件列表相关方法
 */

public interface WeChatListPresenterInterface {
    //获取稿件列表
    void loadList(ManuscriptListInfo serachBody);

    //获取历史数据
    void getHistoryData(ManuscriptListInfo info);

    //删除稿件
    void deleteManuscript(WeChatListAdapter adapter, ManuscriptListInfo mId);

    //修改稿件
    void exchange(ArrayList<ExchangeManuscript> idSet);

    //发送稿件
    void submitManuscript(RequestSubmitManuscript submitManuscript, ManuscriptListInfo info);

    //审核稿件
    void auditManuscript(ManuscriptListInfo listInfo, RequestAuditManuscript auditManuscript);

    //获取审核中权限
    void getPendingPrivilege(ManuscriptListInfo info);

    //获取最新审核意见
    void getAuditMessage(ManuscriptListInfo info);

    //新增稿件
    void addManuscript(WeChatListAdapter adapter);

    //获取最新审批意见
    void getSubmitMessage(List<ManuscriptListInfo> list, ManuscriptListInfo info);

}

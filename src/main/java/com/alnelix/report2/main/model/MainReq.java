/*
 * Carries the filters and paging values of the personal topic list query, all as Strings, in one
 * lazily created shared instance that MainApi turns into its JSON body. The private constructor
 * leaves getInstance as the only way to obtain it, so every caller works on the same object until
 * clear discards it. The next getInstance then builds a fresh one with every field null.
 */
package com.alnelix.report2.main.model;

import com.alnelix.report2.base.BaseReq;

public class MainReq extends BaseReq {

    private String currentPage;
    private String isCreatedByMe;
    private String isTidy;
    private String pageSize;
    private String participantId;
    private String prePushColumnId;
    private String preReportColumnId;
    private String principalsId;
    private String queryModel;
    private String searchContent;
    private String topicNewsClassKey;
    private String topicStateKey;
    private String topicType;

    /**
     * Package-private and static, so classes in this package can also read or replace the shared
     * instance directly.
     */
    static MainReq mainReq;

    public static MainReq getInstance() {
        // Created on the first call, and again on the first call after clear.
        if (mainReq == null) {
            mainReq = new MainReq();
        }
        return mainReq;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Sent as a quoted string, so a currentPage of "2" becomes "currentPage":"2" in the body.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getIsCreatedByMe() {
        return isCreatedByMe;
    }

    public void setIsCreatedByMe(String isCreatedByMe) {
        this.isCreatedByMe = isCreatedByMe;
    }

    public String getIsTidy() {
        return isTidy;
    }

    public void setIsTidy(String isTidy) {
        this.isTidy = isTidy;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getPrePushColumnId() {
        return prePushColumnId;
    }

    public void setPrePushColumnId(String prePushColumnId) {
        this.prePushColumnId = prePushColumnId;
    }

    public String getPreReportColumnId() {
        return preReportColumnId;
    }

    public void setPreReportColumnId(String preReportColumnId) {
        this.preReportColumnId = preReportColumnId;
    }

    public String getPrincipalsId() {
        return principalsId;
    }

    public void setPrincipalsId(String principalsId) {
        this.principalsId = principalsId;
    }

    public String getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(String queryModel) {
        this.queryModel = queryModel;
    }

    public String getSearchContent() {
        return searchContent;
    }

    /**
     * The only field MainApi escapes, so quotes, backslashes and line breaks in search text are
     * allowed.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getTopicNewsClassKey() {
        return topicNewsClassKey;
    }

    public void setTopicNewsClassKey(String topicNewsClassKey) {
        this.topicNewsClassKey = topicNewsClassKey;
    }

    public String getTopicStateKey() {
        return topicStateKey;
    }

    public void setTopicStateKey(String topicStateKey) {
        this.topicStateKey = topicStateKey;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    private MainReq() {
    }

    /**
     * Resets only the static reference: fields of this object keep their values, and code still
     * holding it keeps using it.
     */
    public void clear(){
        mainReq = null;
    }
}

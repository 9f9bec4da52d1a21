/*
 * Holds the filter and paging values for the topic list query as strings, in one lazily created
 * shared instance. Callers fill it through setters, and MainApi reads every getter when it builds
 * its request body. clear drops the shared instance, so the next getInstance starts with all
 * fields null.
 */
package com.alnelix.topic2.main.model;

import com.alnelix.report2.base.BaseReq;

public class MainReq extends BaseReq {

    /**
     * Package-private static holder; it is null until the first getInstance call and null again
     * after clear.
     */
    static MainReq mainReq;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private MainReq() {

    }

    public static MainReq getInstance() {
        // Returns the same object on every call until clear is called.
        if (mainReq == null) {
            mainReq = new MainReq();
        }
        return mainReq;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * All thirteen query fields are strings and start null. MainApi quotes each one, so values
     * such as the page size are sent as text.
     */
    private String currentPage, isCreatedByMe, isTidy, pageSize, participantId, prePushColumnId, preReportColumnId, principalsId,
            queryModel, searchContent, topicNewsClassKey, topicStateKey, topicType;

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

    /**
     * Only the static reference is dropped. Objects already obtained, such as one held by a
     * MainApi, keep their field values.
     */
    public void clear() {
        mainReq = null;
    }
}

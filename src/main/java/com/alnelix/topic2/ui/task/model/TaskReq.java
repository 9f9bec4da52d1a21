/*
 * Holds the filter, paging and sort values for the topic query as strings, in one shared instance,
 * so the code that sets filters and the code that sends the request see the same values. Values
 * persist between requests until clear drops the shared instance, and TaskApi reads them through
 * the getters when it builds the body.
 */
package com.alnelix.topic2.ui.task.model;

import com.alnelix.report2.base.BaseReq;

public class TaskReq extends BaseReq {

    /**
     * Shared instance returned by getInstance; it is null until the first call and again after
     * clear.
     */
    static TaskReq taskReq;

    private String currentPage;
    private String pageSize;
    private String searchContent;
    private String topicType;
    private String isCreatedByMe;
    private String topicStateKey;
    private String censorState;
    private String clbState;
    private String queryModel;
    private String sortDirection1;
    private String sortField1;
    private String topicIsdelete;

    private TaskReq() {

    }

    /**
     * Creates the instance lazily on first use, and each later call returns that same object, so a
     * setter called anywhere changes the next request everywhere.
     */
    public static TaskReq getInstance() {
        if (taskReq == null) {
            taskReq = new TaskReq();
        }
        return taskReq;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }


    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getIsCreatedByMe() {
        return isCreatedByMe;
    }

    public void setIsCreatedByMe(String isCreatedByMe) {
        this.isCreatedByMe = isCreatedByMe;
    }

    public String getTopicStateKey() {
        return topicStateKey;
    }

    public void setTopicStateKey(String topicStateKey) {
        this.topicStateKey = topicStateKey;
    }

    public String getCensorState() {
        return censorState;
    }

    public void setCensorState(String censorState) {
        this.censorState = censorState;
    }

    public String getClbState() {
        return clbState;
    }

    public void setClbState(String clbState) {
        this.clbState = clbState;
    }

    public String getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(String queryModel) {
        this.queryModel = queryModel;
    }

    public String getSortDirection1() {
        return sortDirection1;
    }

    public void setSortDirection1(String sortDirection1) {
        this.sortDirection1 = sortDirection1;
    }

    public String getSortField1() {
        return sortField1;
    }

    public void setSortField1(String sortField1) {
        this.sortField1 = sortField1;
    }

    public String getTopicIsdelete() {
        return topicIsdelete;
    }

    public void setTopicIsdelete(String topicIsdelete) {
        this.topicIsdelete = topicIsdelete;
    }

    /**
     * Only drops the static reference: the next getInstance starts with all fields null, while
     * objects already holding the old instance, such as a TaskApi built earlier, keep its values.
     */
    public void clear() {
        taskReq = null;
    }
}

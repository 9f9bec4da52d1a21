/*
 * Holds the recycle-list query fields as strings in one lazily created static instance. Anyone who
 * calls getInstance between clear() calls sees the same values. getInstance builds the object on
 * its first call, and clear drops the static reference, so the next getInstance returns a fresh
 * object with every field null. Code that kept the old reference still sees the old values.
 */
package com.alnelix.topic2.ui.recycler.model;

import com.alnelix.report2.base.BaseReq;

public class RecyclerReq extends BaseReq {
    /**
     * Package-visible, so other classes in this package can read or replace the shared instance
     * directly.
     */
    static RecyclerReq recyclerReq;
    private String currentPage;
    private String pageSize;
    private String queryModel;
    private String searchContent;
    private String topicType;
    private String topicIsdelete;

    private RecyclerReq() {
    }

    public static RecyclerReq getInstance() {
        if (recyclerReq == null) {
            recyclerReq = new RecyclerReq();
        }
        return recyclerReq;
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

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopicIsdelete() {
        return topicIsdelete;
    }

    public void setTopicIsdelete(String topicIsdelete) {
        this.topicIsdelete = topicIsdelete;
    }

    public void clear(){
        // Only the static reference is dropped; the old instance's fields are left as they were.
        recyclerReq =  null;
    }
}

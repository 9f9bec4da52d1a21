/*
 * Holds the paging and filter values for the topic query, all as strings, and RecycleApi reads
 * each getter when it builds its JSON body. Callers share one lazily created instance through
 * getInstance. clear() drops that instance, so the next getInstance starts with every field null.
 */
package com.alnelix.report2.ui.recycler.model;

import com.alnelix.report2.base.BaseReq;

/**
 * 请求
 */
public class RecyclerReq extends BaseReq {

    private String currentPage;
    private String pageSize;
    private String queryModel;
    private String searchContent;
    private String topicType;
    private String topicIsdelete;
    private String topicReserved1;

    private RecyclerReq(){}
    /**
     * This is the shared instance; the private constructor leaves getInstance as the only way to
     * create one.
     */
    static RecyclerReq recyclerReq = null;
    /**
     * Creates the instance on the first call and returns the same one until clear() is called.
     */
    public static RecyclerReq getInstance(){
        if(recyclerReq==null){
            recyclerReq = new RecyclerReq();
        }
        return recyclerReq;
    }

    public String getTopicReserved1() {
        return topicReserved1;
    }

    public void setTopicReserved1(String topicReserved1) {
        this.topicReserved1 = topicReserved1;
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

    /**
     * Only the static reference is reset. Objects already obtained, such as one held by a
     * RecycleApi, keep their values.
     */
    public void clear(){
        recyclerReq = null;
    }
}

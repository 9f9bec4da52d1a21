package com.solvito.hotspot.model;

import java.util.List;

/**
 * A page of hot issues of one category, after scrollId.
 */
public class GetIssueListReq {

    private String classifyId;
    private String timeStart;
    private String timeEnd;
    private String scrollId;
    private int size;
    private List<SortsBean> sorts;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getScrollId() {
        return scrollId;
    }

    public void setScrollId(String scrollId) {
        this.scrollId = scrollId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<SortsBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<SortsBean> sorts) {
        this.sorts = sorts;
    }

    public static class SortsBean {

        private String sortName;
        private String sortType;

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

    }

}

/*
 * A paged reply filled by reflective JSON reading. data wraps the page numbers and the items of
 * that page.
 */
package com.alnelix.common.ui.topic.model;

import java.util.List;

/**
 * Reply of UserInfoController/getCreFolder: one page of topic folders.
 */
public class TopicInfo {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentPage;
        /**
         * Compare with currentPage to decide whether to load more, e.g. page 2 of 3 leaves one
         * page to fetch.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

/*
 * Read-only answer bean: items holds one page of download tasks, each with a name, numeric status,
 * creation time and applicant info, while the four ints describe the paging.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of downloadmanager/api/download/task/load: a page of download tasks.
 */
public class GetSourceMissionResp {
    private List<ItemsBean> items;
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private int limit;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLimit() {
        return limit;
    }

    public static class ItemsBean {
        private String name;
        /**
         * status is a raw int whose codes are not defined here; nothing here maps it to
         * DownloadItem's status codes.
         */
        private int status;
        /**
         * created arrives as a string and is not parsed here.
         */
        private String created;
        private String applicantInfo;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getCreated() {
            return created;
        }

        public String getApplicantInfo() {
            return applicantInfo;
        }
    }
}

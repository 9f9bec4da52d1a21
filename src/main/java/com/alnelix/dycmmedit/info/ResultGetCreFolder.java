/*
 * Gson shape of a paged folder answer: a status flag plus data holding the current page number,
 * the total page count and that page's FolderInfo rows.
 */
package com.alnelix.dycmmedit.info;

import java.util.List;

/**
 * One page of topic folders.
 */
public class ResultGetCreFolder {
    private boolean status;
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Comparing page with totalPage shows whether more pages remain; list stays null when the
         * JSON has no list key.
         */
        private int totalPage;
        private int page;
        private List<FolderInfo> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getPage() {
            return page;
        }

        public List<FolderInfo> getList() {
            return list;
        }
    }
}

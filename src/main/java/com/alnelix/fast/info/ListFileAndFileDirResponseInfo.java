/*
 * Read-only view of a file listing: status and msg report the call, and data, when present, holds
 * the entries with the current and total page numbers.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of FileController/listFileAndFileDir and RecycleBinController/listDeletedFile: one page.
 */
public class ListFileAndFileDirResponseInfo {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Page numbers are kept as the server sent them; nothing here checks that currentPage is
     * within totalPage or that list is non-null.
     */
    public static class DataBean {
        private List<FileInfo> list;
        private int totalPage;
        private int currentPage;

        public List<FileInfo> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}

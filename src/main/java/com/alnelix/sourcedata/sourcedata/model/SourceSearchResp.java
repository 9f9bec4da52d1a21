/*
 * Read-only page of search results: the items plus totalCount, totalPage, currentPage and limit,
 * from which a caller can work out further pages, for example by comparing currentPage with
 * totalPage. Each item nests its stored files and extended attributes. All three item classes are
 * Serializable, so a whole item can travel in an intent.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of cre/api/search.
 */
public class SourceSearchResp {
    /**
     * Nothing here creates the list, so it is null unless filled from outside; check before
     * iterating.
     */
    private List<ItemListBean> itemList;
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private int limit;

    public List<ItemListBean> getItemList() {
        return itemList;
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

    /**
     * One resource (type 0 video, 1 audio, 3 image, 4 document, 7 folder); handed to the detail screens as an extra.
     */
    public static class ItemListBean implements Serializable {
        private String id;
        private String name;
        private String originalName;
        private int type;
        private String created;
        private String creatorName;
        /**
         * A long, so values past the int limit of 2147483647 still fit.
         */
        private long usedSpace;
        private String detailUrl;
        private int viewCounts;
        private int downloadCounts;
        private List<FilesBean> files;
        private List<ExtendAttributesBean> extendAttributes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalName() {
            return originalName;
        }

        /**
         * The only setter in the class, so originalName is the one item field that callers can
         * change after the answer is read.
         */
        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public int getType() {
            return type;
        }

        public String getCreated() {
            return created;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public long getUsedSpace() {
            return usedSpace;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getViewCounts() {
            return viewCounts;
        }

        public int getDownloadCounts() {
            return downloadCounts;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public List<ExtendAttributesBean> getExtendAttributes() {
            return extendAttributes;
        }

        /**
         * Must stay Serializable: serializing an ItemListBean extra also serializes its files
         * list, and one non-Serializable element makes that throw NotSerializableException.
         */
        public static class FilesBean implements Serializable {
            private String fileTypeId;
            private String fileName;
            private String streamMediaPath;
            private long fileSize;

            public String getFileTypeId() {
                return fileTypeId;
            }

            public String getFileName() {
                return fileName;
            }

            public String getStreamMediaPath() {
                return streamMediaPath;
            }

            public long getFileSize() {
                return fileSize;
            }
        }

        /**
         * Serializable for the same reason as FilesBean, since extendAttributes travels with the
         * item too.
         */
        public static class ExtendAttributesBean implements Serializable {
            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

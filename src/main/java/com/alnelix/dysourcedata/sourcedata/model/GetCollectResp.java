/*
 * Read-only answer bean for one page of favourites: resourceLinkList holds the links, and
 * totalCount, totalPage, currentPage and limit describe the paging. Each link carries its own id,
 * the linked resourceId, a list of files and a resource summary with creator name and resource
 * type.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of GET cre/api/user/folder/resourceLink: a page of the links in a user folder.
 */
public class GetCollectResp {
    private List<ResourceLinkListBean> resourceLinkList;
    /**
     * With limit 20 and totalCount 45, totalPage would be 3; comparing currentPage with totalPage
     * tells a caller whether more pages remain.
     */
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private int limit;

    public List<ResourceLinkListBean> getResourceLinkList() {
        return resourceLinkList;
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

    public static class ResourceLinkListBean {
        /**
         * Two ids: id belongs to the link itself, resourceId to the linked resource; they are
         * separate fields and need not match.
         */
        private String id;
        private String name;
        private String resourceId;
        private String addTime;
        /**
         * fileInfo is a list, so one link can carry several files, each with a type id, file name
         * and stream path.
         */
        private List<FileInfoBean> fileInfo;
        private ResourceInfoBean resourceInfo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getAddTime() {
            return addTime;
        }

        public List<FileInfoBean> getFileInfo() {
            return fileInfo;
        }

        public ResourceInfoBean getResourceInfo() {
            return resourceInfo;
        }

        public static class FileInfoBean {
            private String fileTypeId;
            private String fileName;
            private String streamMediaPath;

            public String getFileTypeId() {
                return fileTypeId;
            }

            public String getFileName() {
                return fileName;
            }

            public String getStreamMediaPath() {
                return streamMediaPath;
            }
        }

        public static class ResourceInfoBean {
            private String creatorName;
            private int resourceType;

            public String getCreatorName() {
                return creatorName;
            }

            public int getResourceType() {
                return resourceType;
            }
        }
    }
}

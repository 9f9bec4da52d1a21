package com.solvito.hotspot.model;

import java.util.List;

/**
 * A page of hot news.
 */
public class GetHotNewsListResp {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String scrollId;
        private List<ResourcesBean> resources;

        public String getScrollId() {
            return scrollId;
        }

        public void setScrollId(String scrollId) {
            this.scrollId = scrollId;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public void setResources(List<ResourcesBean> resources) {
            this.resources = resources;
        }

        public static class ResourcesBean {

            private String resourceId;
            private String title;
            private String contentRaw;
            private String currentHeat;
            private String standardPublishMediaName;
            private String firstImagePath;

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentRaw() {
                return contentRaw;
            }

            public void setContentRaw(String contentRaw) {
                this.contentRaw = contentRaw;
            }

            public String getCurrentHeat() {
                return currentHeat;
            }

            public void setCurrentHeat(String currentHeat) {
                this.currentHeat = currentHeat;
            }

            public String getStandardPublishMediaName() {
                return standardPublishMediaName;
            }

            public void setStandardPublishMediaName(String standardPublishMediaName) {
                this.standardPublishMediaName = standardPublishMediaName;
            }

            public String getFirstImagePath() {
                return firstImagePath;
            }

            public void setFirstImagePath(String firstImagePath) {
                this.firstImagePath = firstImagePath;
            }

        }

    }

}

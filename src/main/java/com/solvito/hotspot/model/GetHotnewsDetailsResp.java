package com.solvito.hotspot.model;

/**
 * One hot news item.
 */
public class GetHotnewsDetailsResp {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String contentRaw;
        private String title;
        private String standardPublishMediaName;
        private String publishTime;
        private String originUrl;

        public String getContentRaw() {
            return contentRaw;
        }

        public void setContentRaw(String contentRaw) {
            this.contentRaw = contentRaw;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStandardPublishMediaName() {
            return standardPublishMediaName;
        }

        public void setStandardPublishMediaName(String standardPublishMediaName) {
            this.standardPublishMediaName = standardPublishMediaName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public void setOriginUrl(String originUrl) {
            this.originUrl = originUrl;
        }

    }

}

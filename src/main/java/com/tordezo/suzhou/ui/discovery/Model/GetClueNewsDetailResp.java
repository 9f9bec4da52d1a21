/*
 * Holds the parsed answer for one clue-library resource: a success flag plus a nested ResultBean
 * with the title, raw content, publishing medium, publish time and origin link. Nothing here sets
 * the fields, so they keep their defaults (false, null) until the answer is parsed into them.
 */
package com.tordezo.suzhou.ui.discovery.Model;

/**
 * One clue-library resource in full.
 */
public class GetClueNewsDetailResp {
    private boolean success;
    private ResultBean result;

    /**
     * Also false when the answer carried no such field, since a boolean field defaults to false.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the answer had no result, so check it before reading the resource.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * The resource.
     */
    public static class ResultBean {
        private String title;
        private String contentRaw;
        private String standardPublishMediaName;
        private String publishTime;
        private String originUrl;

        public String getTitle() {
            return title;
        }

        public String getContentRaw() {
            return contentRaw;
        }

        public String getStandardPublishMediaName() {
            return standardPublishMediaName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getOriginUrl() {
            return originUrl;
        }
    }
}

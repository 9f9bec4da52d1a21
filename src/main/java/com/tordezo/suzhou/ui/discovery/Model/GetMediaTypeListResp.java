package com.tordezo.suzhou.ui.discovery.Model;

import java.util.List;

/**
 * The media types of the clue library (the discovery tab's channels).
 */
public class GetMediaTypeListResp {
    private boolean success;
    private List<ResultListBean> resultList;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One media type.
     */
    public static class ResultListBean {
        private int mediaType;
        private String mediaTypeName;

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaTypeName() {
            return mediaTypeName;
        }
    }
}

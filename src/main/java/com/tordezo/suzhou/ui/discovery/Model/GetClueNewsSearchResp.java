/*
 * Holds one page of clue-library search hits: result wraps a list of ResourcesBean, each with id,
 * title, medium, publish time and first image path. Only ResourcesBean is Serializable, so single
 * resources or lists of them can be written to the disk cache while the outer wrappers cannot.
 */
package com.tordezo.suzhou.ui.discovery.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of clue-library resources.
 */
public class GetClueNewsSearchResp {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The found resources.
     */
    public static class ResultBean {
        /**
         * May be null when the answer holds no resources, and the getter hands back this list
         * object itself, so a caller changing it changes this answer.
         */
        private List<ResourcesBean> resources;

        public List<ResourcesBean> getResources() {
            return resources;
        }

        /**
         * One resource (kept in the disk cache, so Serializable).
         */
        public static class ResourcesBean implements Serializable {
            /**
             * No serialVersionUID is declared, so Java computes one from the class shape, and
             * adding or renaming fields makes copies cached earlier fail to deserialize.
             */
            private String resourceId;
            private String title;
            private String standardPublishMediaName;
            private String publishTime;
            private String firstImagePath;

            public String getResourceId() {
                return resourceId;
            }

            public String getTitle() {
                return title;
            }

            public String getStandardPublishMediaName() {
                return standardPublishMediaName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getFirstImagePath() {
                return firstImagePath;
            }
        }
    }
}

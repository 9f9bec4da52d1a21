package com.solvito.hotspot.model;

import java.util.ArrayList;

/**
 * A page of hot issues.
 */
public class GetIssueListResp {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String scrollId;
        private ArrayList<ResourcesBean> resources;

        public String getScrollId() {
            return scrollId;
        }

        public void setScrollId(String scrollId) {
            this.scrollId = scrollId;
        }

        public ArrayList<ResourcesBean> getResources() {
            return resources;
        }

        public void setResources(ArrayList<ResourcesBean> resources) {
            this.resources = resources;
        }

        public static class ResourcesBean {

            private String eventId;
            private String title;
            private String currentHeat;
            private String behalfImagePath;

            public String getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCurrentHeat() {
                return currentHeat;
            }

            public void setCurrentHeat(String currentHeat) {
                this.currentHeat = currentHeat;
            }

            public String getBehalfImagePath() {
                return behalfImagePath;
            }

            public void setBehalfImagePath(String behalfImagePath) {
                this.behalfImagePath = behalfImagePath;
            }

        }

    }

}

/*
 * Models a response envelope of a message, a boolean status and a list of DataBean entries. Each
 * entry holds a tsnGuid, a submit number, a submit time and its own list of
 * CensorDetailOpitionBean items. The types nest as static classes and have only getters and
 * setters, so a caller can fill the tree through setters in any order. Nothing is sorted, counted
 * or validated: an unset list stays null, unset ints stay 0 and status stays false.
 */
package com.alnelix.wechat.ui.display.model;

import java.util.List;

public class WXHistoryInfo {

    private String msg;
    private boolean status;
    /**
     * The caller's list reference is stored as given, and a null list is distinct from an empty
     * one.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String tsnGuid;
        /**
         * An int that is independent of the list; it is not tied to an entry's position or to the
         * list size, and duplicates are accepted.
         */
        private int tsnSubmitNum;
        private String tsnSubmitTime;
        private List<CensorDetailOpitionBean> censorDetailOpition;

        public String getTsnGuid() {
            return tsnGuid;
        }

        public void setTsnGuid(String tsnGuid) {
            this.tsnGuid = tsnGuid;
        }

        public int getTsnSubmitNum() {
            return tsnSubmitNum;
        }

        public void setTsnSubmitNum(int tsnSubmitNum) {
            this.tsnSubmitNum = tsnSubmitNum;
        }

        public String getTsnSubmitTime() {
            return tsnSubmitTime;
        }

        public void setTsnSubmitTime(String tsnSubmitTime) {
            this.tsnSubmitTime = tsnSubmitTime;
        }

        public List<CensorDetailOpitionBean> getCensorDetailOpition() {
            return censorDetailOpition;
        }

        public void setCensorDetailOpition(List<CensorDetailOpitionBean> censorDetailOpition) {
            this.censorDetailOpition = censorDetailOpition;
        }

        /**
         * Innermost item type; its tsnGuid shares the parent DataBean's field name but is its own
         * value, set separately and never checked against the parent.
         */
        public static class CensorDetailOpitionBean {

            private int clbNumber;
            private String tsnGuid;
            private String clbUserName;
            private String clbName;
            private String taskGuid;
            private String clbUserId;
            /**
             * clbCensorType, clbCensorState and clbState are unchecked ints that are set
             * independently, and clbNumber is neither kept unique nor ordered.
             */
            private int clbCensorType;
            private String clbCensorOpinion;
            /**
             * The time is stored as a raw String with no parsing, and the opinion text is kept
             * exactly as given.
             */
            private String clbCensorTime;
            private int clbCensorState;
            private int clbState;

            public int getClbState() {
                return clbState;
            }

            public void setClbState(int clbState) {
                this.clbState = clbState;
            }

            public String getClbCensorOpinion() {
                return clbCensorOpinion;
            }

            public void setClbCensorOpinion(String clbCensorOpinion) {
                this.clbCensorOpinion = clbCensorOpinion;
            }

            public int getClbNumber() {
                return clbNumber;
            }

            public void setClbNumber(int clbNumber) {
                this.clbNumber = clbNumber;
            }

            public int getClbCensorType() {
                return clbCensorType;
            }

            public void setClbCensorType(int clbCensorType) {
                this.clbCensorType = clbCensorType;
            }

            public String getClbUserId() {
                return clbUserId;
            }

            public void setClbUserId(String clbUserId) {
                this.clbUserId = clbUserId;
            }

            public String getClbCensorTime() {
                return clbCensorTime;
            }

            public void setClbCensorTime(String clbCensorTime) {
                this.clbCensorTime = clbCensorTime;
            }

            public String getTsnGuid() {
                return tsnGuid;
            }

            public void setTsnGuid(String tsnGuid) {
                this.tsnGuid = tsnGuid;
            }

            public String getTaskGuid() {
                return taskGuid;
            }

            public void setTaskGuid(String taskGuid) {
                this.taskGuid = taskGuid;
            }

            public int getClbCensorState() {
                return clbCensorState;
            }

            public void setClbCensorState(int clbCensorState) {
                this.clbCensorState = clbCensorState;
            }

            public String getClbName() {
                return clbName;
            }

            public void setClbName(String clbName) {
                this.clbName = clbName;
            }

            public String getClbUserName() {
                return clbUserName;
            }

            public void setClbUserName(String clbUserName) {
                this.clbUserName = clbUserName;
            }
        }
    }
}

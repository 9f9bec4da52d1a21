/*
 * Holds a list-shaped reply made of a message, a boolean status and a list of DataBean entries.
 * Each entry carries an identifier, a submit count, a submit time and its own list of
 * CensorDetailOpitionBean records. Data nests downward through these three levels, and every
 * accessor reads or writes one field as stored with no checks. Lists passed to setters are kept by
 * reference, so they stay shared with the caller.
 */
package com.alnelix.tv.ui.display.model;

import java.util.List;

public class TVHistoryInfo {

    private String msg;
    private boolean status;
    /**
     * Stays null until setData is called. Callers that iterate must handle both null and an empty
     * list.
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String tsnGuid;
        /**
         * Defaults to 0 and has no link to the size of censorDetailOpition. For example, a count
         * of 3 with one nested record is stored as given.
         */
        private int tsnSubmitNum;
        private String tsnSubmitTime;
        /**
         * This list may be null when unset. Its accessors keep the field's spelling, so any rename
         * must change the field and both methods together.
         */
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
         * Being static, this class can be created on its own and then added to a DataBean's list.
         */
        public static class CensorDetailOpitionBean {

            /**
             * This tsnGuid is a separate field from DataBean's tsnGuid, and nothing here checks
             * that the two match.
             */
            private String tsnGuid;
            private int clbNumber;
            private String taskGuid;
            /**
             * The three state and type codes in this class are bare ints with no text companions,
             * each defaulting to 0 and accepting any value.
             */
            private int clbCensorState;
            private int clbState;
            private int clbCensorType;
            private String clbCensorOpinion;
            private String clbUserId;
            private String clbUserName;
            private String clbName;
            /**
             * Stored as text, so ordering records by censor time requires parsing rather than
             * String comparison.
             */
            private String clbCensorTime;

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

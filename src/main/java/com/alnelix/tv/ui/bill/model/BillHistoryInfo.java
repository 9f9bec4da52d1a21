/*
 * Models a response envelope whose data lists submissions, each with a guid, an int count, a time
 * string and a list of opinion entries. Each opinion entry stores names, ids, an opinion string, a
 * time string and several int codes. All members are plain fields behind getters and setters, with
 * no validation, sorting or derived values. The order and content of every list are exactly what
 * the filler supplied.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

public class BillHistoryInfo {
    private String msg;
    private boolean status;
    /**
     * data is set independently of status and msg, so it may be null even when status is true.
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
        private int tsnSubmitNum;
        /**
         * Kept as a String, so nothing here parses or orders by time. String comparison is lexical
         * and matches time order only if every value has the same fixed-width format.
         */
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

        /**
         * Returns the live list or null; changes made through it alter this submission's entries.
         */
        public List<CensorDetailOpitionBean> getCensorDetailOpition() {
            return censorDetailOpition;
        }

        public void setCensorDetailOpition(List<CensorDetailOpitionBean> censorDetailOpition) {
            this.censorDetailOpition = censorDetailOpition;
        }

        /**
         * Static, so entries can be built without a DataBean instance. Its tsnGuid is stored
         * separately from the enclosing submission's tsnGuid, and nothing checks that an entry's
         * value matches the submission holding it.
         */
        public static class CensorDetailOpitionBean {
            private String clbCensorOpinion;
            private int clbNumber;
            private int clbCensorType;
            private String clbUserId;
            private String clbCensorTime;
            private String tsnGuid;
            private String taskGuid;
            /**
             * clbCensorState and clbState are distinct int fields. Both read 0 when unset, so a
             * missing value cannot be told apart from an explicit 0.
             */
            private int clbCensorState;
            private String clbUserName;
            private String clbName;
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

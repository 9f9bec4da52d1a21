/*
 * Holds a submission history response: a message, a success flag and a list of submission rounds,
 * each with its number, time, guid and list of censor opinion entries. Every class here implements
 * Serializable, so the whole object graph can be written with Java serialization as long as the
 * runtime lists are themselves serializable. None declares serialVersionUID, so the JVM derives
 * one from each class's structure, and changing fields changes it.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

import java.io.Serializable;
import java.util.List;

public class WBHistoryInfo implements Serializable {

    private String msg;
    private boolean status;
    /**
     * The declared type List is not itself Serializable; serialization succeeds only if the list
     * object set here is, as ArrayList is.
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

    /**
     * Static nested class with its own Serializable marker; without it, writing the outer object
     * would throw NotSerializableException once the list held an entry.
     */
    public static class DataBean implements Serializable{

        /**
         * The submit number is a raw int, 0 until set; the list keeps the order it was set with
         * and is not sorted by this number.
         */
        private int tsnSubmitNum;
        private String tsnSubmitTime;

        public String getTsnGuid() {
            return tsnGuid;
        }

        public void setTsnGuid(String tsnGuid) {
            this.tsnGuid = tsnGuid;
        }

        /**
         * Declared after the accessors that use it, which Java allows for fields.
         */
        private String tsnGuid;
        private List<CensorDetailOpitionBean> censorDetailOpition;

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
         * Each opinion entry repeats tsnGuid by name, so entries can be matched by value to their
         * round's tsnGuid.
         */
        public static class CensorDetailOpitionBean implements Serializable{

            private String clbCensorOpinion;
            /**
             * clbCensorState and clbState are two separate ints, and neither is derived from the
             * other here.
             */
            private int clbCensorState;
            private int clbCensorType;
            /**
             * Censor time is kept as a String and is not parsed.
             */
            private String clbCensorTime;
            private String tsnGuid;
            private String taskGuid;
            /**
             * clbNumber is a raw int with default 0, stored and returned without checks.
             */
            private int clbNumber;
            private String clbName;
            private String clbUserName;
            private String clbUserId;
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

/*
 * Holds a history result: a message, a boolean status and a list of DataBean rounds, each with a
 * submit number, a submit time and a list of CensorDetailOpitionBean entries. Every level
 * implements Serializable and only stores and returns what its setters receive. A filled object
 * can therefore be written with standard Java serialization, provided every list set into it is
 * itself serializable.
 */
package com.alnelix.web.ui.display.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class CMSHistoryInfo implements Serializable {

    private String           msg;
    private List<DataBean>   data;
    /**
     * status defaults to false and data to null; getData returns the stored list itself, so edits
     * made through it change this object.
     */
    private boolean          status;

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
     * Must stay Serializable, as must the nested detail class, because ObjectOutputStream writes
     * every object reachable from data and throws NotSerializableException on the first one that
     * is not serializable.
     */
    public static class DataBean implements Serializable {

        private String tsnGuid;
        /**
         * An int that defaults to 0; nothing here orders the data list by it or checks that the
         * numbers are unique.
         */
        private int    tsnSubmitNum;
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

        public static class CensorDetailOpitionBean implements Serializable {

            /**
             * clbState and clbCensorState are two separate int fields, each 0 until set, and no
             * code relates one to the other.
             */
            private int    clbState;
            private String clbCensorOpinion;
            private int    clbNumber;
            private int    clbCensorType;
            private String clbUserId;
            private String clbCensorTime;
            /**
             * Each detail entry carries its own tsnGuid; nothing checks that it matches the
             * tsnGuid of the DataBean whose list holds the entry.
             */
            private String tsnGuid;
            private String taskGuid;
            private int    clbCensorState;
            private String clbName;
            private String clbUserName;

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

/*
 * Holds a history list for a release item: a message, a success flag and a list of DataBean
 * entries, each carrying a submit time, a count and its own list of CensorDetailOpitionBean
 * records. Data goes outer object to list to entry to inner list to record, and each level is a
 * plain get/set holder with no checks. Every class in the nesting implements Serializable, so the
 * whole tree can go through Java object serialization together.
 */
package com.alnelix.release.ui.dispaly.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so the JVM computes one from the class shape;
 * adding, removing or retyping a field changes it, and bytes written before the change then fail
 * to deserialize.
 */
public class TGHistoryInfo implements Serializable{

    private String msg;
    private boolean status;
    /**
     * Null until setData is called, which a reader must tell apart from an empty list; the list
     * reference is stored as given, not copied, so later changes to the caller's list show up
     * here.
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
     * This class must implement Serializable because serializing the outer object also writes each
     * list element; without it, writing would throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String tsnGuid;
        private String tsnSubmitTime;
        /**
         * Primitive int, so an entry whose setter was never called reads 0.
         */
        private int tsnSubmitNum;
        /**
         * Stored by reference like the outer list, and may be null or empty independently of the
         * outer data.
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
         * Implements Serializable for the same reason as its enclosing class, because it sits two
         * lists below the outer object.
         */
        public static class CensorDetailOpitionBean implements Serializable{
            private int clbState;
            private String taskGuid;
            /**
             * The same field name also appears on DataBean, but nothing links the two; a record's
             * value can differ from its parent entry's unless the filling code keeps them equal.
             */
            private String tsnGuid;
            private int clbCensorType;
            private String clbCensorTime;
            private String clbUserId;
            private String clbName;
            private String clbUserName;
            /**
             * The int fields here default to 0 when unset, and any int value is accepted without
             * range checks.
             */
            private int clbCensorState;
            private int clbNumber;
            private String clbCensorOpinion;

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

/*
 * Holds a reply made of a message, a boolean status and one nested DataBean payload, each a plain
 * field with a getter and setter. DataBean repeats the wcGuid and wcCtGuid names used by the
 * request, alongside creator fields, an int order and its own wcCtrGuid. No code here links the
 * two classes, so copying values from a request into a reply, or back, is left to the caller.
 */
package com.alnelix.wechat.ui.combination.model;

public class AddRelationResp {

    private String msg;
    private DataBean data;
    /**
     * A primitive that reads false until set, so a reply whose status was never filled in looks
     * the same as an explicit false.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private String ctrCreateTime;
        /**
         * An int here but a String in the request, so moving the value across needs a conversion;
         * when unset it reads 0.
         */
        private int wcCtrOrder;
        private String ctrCreateUserId;
        private String ctrCreateUserName;
        private String wcGuid;
        private String wcCtGuid;
        private String wcCtrGuid;

        public String getWcGuid() {
            return wcGuid;
        }

        public void setWcGuid(String wcGuid) {
            this.wcGuid = wcGuid;
        }

        public String getWcCtGuid() {
            return wcCtGuid;
        }

        public void setWcCtGuid(String wcCtGuid) {
            this.wcCtGuid = wcCtGuid;
        }

        public String getCtrCreateTime() {
            return ctrCreateTime;
        }

        public void setCtrCreateTime(String ctrCreateTime) {
            this.ctrCreateTime = ctrCreateTime;
        }

        public int getWcCtrOrder() {
            return wcCtrOrder;
        }

        public void setWcCtrOrder(int wcCtrOrder) {
            this.wcCtrOrder = wcCtrOrder;
        }

        public String getCtrCreateUserId() {
            return ctrCreateUserId;
        }

        public void setCtrCreateUserId(String ctrCreateUserId) {
            this.ctrCreateUserId = ctrCreateUserId;
        }

        public String getCtrCreateUserName() {
            return ctrCreateUserName;
        }

        public void setCtrCreateUserName(String ctrCreateUserName) {
            this.ctrCreateUserName = ctrCreateUserName;
        }

        public String getWcCtrGuid() {
            return wcCtrGuid;
        }

        public void setWcCtrGuid(String wcCtrGuid) {
            this.wcCtrGuid = wcCtrGuid;
        }
    }
}

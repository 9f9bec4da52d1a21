/*
 * Reply shape for both listAuthsByUser calls in ApiService: a message, a status flag and a list of
 * DataBean entries, each holding string code, name, hint and id fields plus int classify, type and
 * tenant-type codes. The accessors add no logic.
 */
package com.alnelix.fast.info;

import java.util.List;

public class ListAuthsByUserResponseInfo {

    private String msg;
    /**
     * Read through isStatus, the boolean getter form.
     */
    private boolean status;
    /**
     * Null until set; getData returns the list itself, not a copy, so changes made through it show
     * up in this object.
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
     * Static nested, so an entry can be created without an outer instance.
     */
    public static class DataBean {

        private String authCode;
        private int authClassify;
        private String hint;
        private String authName;
        private String authGuid;
        private int authType;
        private int tenantType;

        public int getTenantType() {
            return tenantType;
        }

        public void setTenantType(int tenantType) {
            this.tenantType = tenantType;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public int getAuthClassify() {
            return authClassify;
        }

        public void setAuthClassify(int authClassify) {
            this.authClassify = authClassify;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public String getAuthGuid() {
            return authGuid;
        }

        public void setAuthGuid(String authGuid) {
            this.authGuid = authGuid;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }
    }
}

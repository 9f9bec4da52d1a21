/*
 * Holds a storage-list response as a message, a success flag and a list of storage entries, each
 * entry being a nested DataBean of nine string fields. Setters fill the values and getters read
 * them back, with no checks or copying in between. The outer toString prints the flag and message
 * and then the list, which in turn prints each entry through DataBean's own toString.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * 功能描述：stroage接口的实体类
 */

public class ListStorageByConditionResponseInfo {

    /**
     * Free-text message; stays null until setMsg is called.
     */
    private String msg;
    /**
     * A primitive boolean, so it defaults to false when never set, which reads the same as a
     * failed response.
     */
    private boolean status;
    /**
     * The same list reference passed to setData is stored and returned; it stays null until set.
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
     * One storage entry with nine String fields and no validation; any field may be null or empty.
     */
    public static class DataBean {

        private String storageLocal;
        private String storageGuid;
        private String storageHint;
        private String storageStream;
        private String storageUnc;
        private String tenantId;
        private String storageCode;
        private String storageFtp;
        private String storageName;

        public String getStorageLocal() {
            return storageLocal;
        }

        public void setStorageLocal(String storageLocal) {
            this.storageLocal = storageLocal;
        }

        public String getStorageGuid() {
            return storageGuid;
        }

        public void setStorageGuid(String storageGuid) {
            this.storageGuid = storageGuid;
        }

        public String getStorageHint() {
            return storageHint;
        }

        public void setStorageHint(String storageHint) {
            this.storageHint = storageHint;
        }

        public String getStorageStream() {
            return storageStream;
        }

        public void setStorageStream(String storageStream) {
            this.storageStream = storageStream;
        }

        public String getStorageUnc() {
            return storageUnc;
        }

        public void setStorageUnc(String storageUnc) {
            this.storageUnc = storageUnc;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getStorageCode() {
            return storageCode;
        }

        public void setStorageCode(String storageCode) {
            this.storageCode = storageCode;
        }

        public String getStorageFtp() {
            return storageFtp;
        }

        public void setStorageFtp(String storageFtp) {
            this.storageFtp = storageFtp;
        }

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so a null field prints as 'null', the same
            // text a literal "null" string would give.
            return "DataBean{" +
                    "storageLocal='" + storageLocal + '\'' +
                    ", storageGuid='" + storageGuid + '\'' +
                    ", storageHint='" + storageHint + '\'' +
                    ", storageStream='" + storageStream + '\'' +
                    ", storageUnc='" + storageUnc + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", storageCode='" + storageCode + '\'' +
                    ", storageFtp='" + storageFtp + '\'' +
                    ", storageName='" + storageName + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The list is printed with List.toString, which calls DataBean.toString on each entry,
        // e.g. data=[DataBean{...}, DataBean{...}]; a null list prints as data=null.
        return "ListStorageByConditionResponseInfo{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}

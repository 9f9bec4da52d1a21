/*
 * Exposes, read-only, the call's status, message and a list of libraries; each DataBean gives one
 * library's guid, an int type and its tenant id.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of FileBaseController/listSelectFileBasePerPub: the personal or public library.
 */
public class ListSelectFileBasePerPubResponseInfo {
    private boolean status;
    private String msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * filebaseType is an int whose values are not interpreted here; every field stays null or 0
     * unless set from outside, as no method here writes it.
     */
    public static class DataBean {
        private String filebaseGuid;
        private int filebaseType;
        private String tenantId;

        public String getFilebaseGuid() {
            return filebaseGuid;
        }

        public int getFilebaseType() {
            return filebaseType;
        }

        public String getTenantId() {
            return tenantId;
        }
    }
}

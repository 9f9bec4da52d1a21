/*
 * A reply filled by reflective JSON reading with no setters.
 */
package com.alnelix.common.entity.info;

import java.util.List;

/**
 * Reply of StorageController/getStorage: where uploaded files are served from and stored.
 */
public class StorageAddressInfo {
    private boolean status;
    /**
     * This reply has no msg field, so a msg key in the JSON is dropped.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storageStream;
        private String storageLocal;

        public String getStorageStream() {
            return storageStream;
        }

        public String getStorageLocal() {
            return storageLocal;
        }
    }
}

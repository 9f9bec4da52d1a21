/*
 * Holds the status, the message and a list of entries, each carrying only the realfileGuid of a
 * stored file; none of the fields is written by this class's code.
 */
package com.alnelix.fast.info;

import java.util.List;

/**
 * Answer of DownloadFileController/preDownload: the stored file behind a library entry.
 */
public class PreDownLoadResponseInfo {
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

    public static class DataBean {
        private String realfileGuid;

        public String getRealfileGuid() {
            return realfileGuid;
        }
    }
}

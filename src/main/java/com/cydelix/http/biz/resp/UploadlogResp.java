package com.cydelix.http.biz.resp;

/**
 * Answer of uploadlog: the id under which the server keeps the uploaded log.
 */
public class UploadlogResp {
    private String logId;

    public String getLogId() {
        return logId;
    }
}

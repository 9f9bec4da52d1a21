/*
 * Status and message of the upload, plus data, a FileInfo; all three keep their defaults unless
 * filled from outside.
 */
package com.alnelix.fast.info;

/**
 * Answer of FileController/uploadAndInsertFileInfo: the new file entry.
 */
public class UploadResponseInfo {
    private boolean status;
    private String msg;
    private FileInfo data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public FileInfo getData() {
        return data;
    }
}

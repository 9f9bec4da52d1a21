/*
 * Reports only whether the rename call succeeded and the server's message; no data is kept.
 */
package com.alnelix.fast.info;

/**
 * Answer of FileController/updateVirtualFile.
 */
public class RenameResponseInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

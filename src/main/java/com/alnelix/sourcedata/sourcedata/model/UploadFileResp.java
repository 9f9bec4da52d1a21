/*
 * Holds only a success flag, which is false unless filled from outside this class.
 */
package com.alnelix.sourcedata.sourcedata.model;

/**
 * Answer of cre/api/app/uploadFile.
 */
public class UploadFileResp {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

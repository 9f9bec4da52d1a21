/*
 * Holds one snapshot of an upload's progress: byte counts, elapsed and remaining time, speed and a
 * status from the Status constants, with extra fields grouped for HTTP and S3.
 */
package com.alnelix.dyhfileuploader;

public class DYHFileUploadInfo {
    // common
    public long totalBytes;
    public long uploadedBytes;
    public double timeUsed;
    public double timeRemain;
    public double speed;
    public int status;
    // http
    public String uploadTrunkInfo;
    public long httpStatusCode;
    // s3
    public String uploadMigrateInfo;
    public String uploadId;

    public static final int StatusUnkown = 0;
    public static final int StatusProcessing = 1;
    public static final int StatusStopped = 2;
    public static final int StatusFinished = 3;
    public static final int StatusError = 4;

    public DYHFileUploadInfo() {
        super();
        totalBytes = 0;
        uploadedBytes = 0;
        // Time and speed start at -1.0, while byte counts and httpStatusCode start at 0.
        timeUsed = -1.0;
        timeRemain = -1.0;
        speed = -1.0;
        status = StatusUnkown;

        uploadTrunkInfo = null;
        httpStatusCode = 0;

        uploadMigrateInfo = null;
        uploadId = null;
    }
}

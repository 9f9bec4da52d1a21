/*
 * Carries the settings of one upload in public fields grouped by protocol: endpoint and
 * credentials, FTP connection mode, HTTP segment and concurrency options, and S3 bucket, region,
 * key and part size. The constructor only calls Clear, so a new task and a cleared one hold
 * identical defaults.
 */
package com.alnelix.dyhfileuploader;

public class DYHFileUploadTask {
    // common
    public String remoteUrl;
    public String localUrl;
    public String user;
    public String password;
    public boolean resume;
    public long timeOut;
    // ftp
    public static final int FTPModePassiveEPSV = 0;
    public static final int FTPModePassivePASV = 1;
    public static final int FTPModeActiveEPRT = 2;
    public static final int FTPModeActivePORT = 3;
    public int FTPMode;
    // http nginx resume
    public long segmentSize_HTTP;
    public String sessionID;
    // http general
    public boolean concurrent;
    public long maxConcurrentCount;
    public String uploadTrunkInfoURL;
    // Amazon S3
    public String bucketName;
    public String regionName;
    public String fileKey;
    public String host;
    public String awsAccessKey;
    public String awsSecretKey;
    public long uploadPartSize_S3;
    public String uploadId;

    public DYHFileUploadTask() {
        super();
        Clear();
    }

    /**
     * Resets every field so one task object can be reused: strings become null, resume becomes
     * true, and timeOut and maxConcurrentCount become 0.
     */
    public void Clear() {
        remoteUrl = null;
        localUrl = null;

        user = null;
        password = null;

        resume = true;
        timeOut = 0;

        FTPMode = FTPModePassiveEPSV;

        // 5 * 1024 * 1024 = 5,242,880 bytes, the same default as uploadPartSize_S3.
        segmentSize_HTTP = 5 * 1024 * 1024;
        sessionID = null;

        concurrent = false;
        maxConcurrentCount = 0;
        uploadTrunkInfoURL = null;

        bucketName = null;
        regionName = null;
        fileKey = null;
        host = null;
        awsAccessKey = null;
        awsSecretKey = null;
        uploadPartSize_S3 = 5 * 1024 * 1024;
        uploadId = null;
    }
}

/*
 * Persisted record of one transfer plus in-memory hooks used while it runs. Every change made
 * through setStatus or setProgress pushes the current status, id and file path to the status
 * listener, on the main thread. pauseMission and cancel both ask the delete listener to stop the
 * running work; only pause also marks the mission paused and sets status 2148. The listeners and
 * the paused flag are transient and absent from the full constructor, so a mission read back from
 * the database has none of them until they are set again.
 */
package com.alnelix.uploadlib.model;

import android.os.Handler;
import android.os.Looper;

/**
 * One transfer (upload, download or manuscript task), kept in table MISSION_INFO (see
 * MissionInfoDao for the columns). Status codes: 2147 waiting, 2109 waiting for wifi, 2149 running,
 * 2179 waiting for the network, 2148 paused, 2146 failed, 2145 cancelled, 2196 done. The listeners
 * live only in memory; they are told on the main thread.
 */
public class MissionInfo {
    /**
     * Stays null until a row id is assigned; notifyStatus reports 0 while it is null.
     */
    private Long id;
    private int length;
    private int progress;
    /**
     * Holds one of the codes listed in the class comment; change it through setStatus so the
     * listener hears of it.
     */
    private int status;
    private int priority;
    private boolean isRename;
    private String sessionId;
    private String tenantId;
    private String fileStatusNotifyURL;
    private String customParam;
    private String filePath;
    private String taskId;
    private String storageURL;
    private String fileSessionId;
    private String indexNO;
    private String uploadTrunkInfoURL;
    private String remoteRootPath;
    private String missionType;
    private String fromApp;
    private String cloudFileBaseUrl;
    private String cloudFileBaseJson;
    private String manuscriptid;
    private String smallIcon;
    private int upLoadType;
    private double speed;
    private int cloudFIleBaseDownFileType;
    private long fileLength;
    private String fileName;
    private String jsonData;

    /**
     * These four live only in this object: after the mission is reloaded the listeners are null
     * and paused is false, so callers must attach the listeners again.
     */
    private transient CompleteListener completeListener;
    private transient UploadStatusListener uploadStatusListener;
    private transient DelListener delListener;
    private transient boolean paused;

    public MissionInfo() {
    }

    /**
     * Takes every persisted field and nothing else; the listeners and paused start empty.
     */
    public MissionInfo(Long id, int length, int progress, int status, int priority, boolean isRename, String sessionId, String tenantId, String fileStatusNotifyURL, String customParam, String filePath, String taskId, String storageURL, String fileSessionId, String indexNO, String uploadTrunkInfoURL, String remoteRootPath, String missionType, String fromApp, String cloudFileBaseUrl, String cloudFileBaseJson, String manuscriptid, String smallIcon, int upLoadType, double speed, int cloudFIleBaseDownFileType, long fileLength, String fileName, String jsonData) {
        this.id = id;
        this.length = length;
        this.progress = progress;
        this.status = status;
        this.priority = priority;
        this.isRename = isRename;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
        this.fileStatusNotifyURL = fileStatusNotifyURL;
        this.customParam = customParam;
        this.filePath = filePath;
        this.taskId = taskId;
        this.storageURL = storageURL;
        this.fileSessionId = fileSessionId;
        this.indexNO = indexNO;
        this.uploadTrunkInfoURL = uploadTrunkInfoURL;
        this.remoteRootPath = remoteRootPath;
        this.missionType = missionType;
        this.fromApp = fromApp;
        this.cloudFileBaseUrl = cloudFileBaseUrl;
        this.cloudFileBaseJson = cloudFileBaseJson;
        this.manuscriptid = manuscriptid;
        this.smallIcon = smallIcon;
        this.upLoadType = upLoadType;
        this.speed = speed;
        this.cloudFIleBaseDownFileType = cloudFIleBaseDownFileType;
        this.fileLength = fileLength;
        this.fileName = fileName;
        this.jsonData = jsonData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Every progress write also fires notifyStatus, which reports the status, not the progress.
     * Example: setProgress(40) on a running mission tells the listener (2149, id, filePath).
     */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyStatus();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setting the same value again still notifies, so repeated writes produce repeated callbacks.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyStatus();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getIsRename() {
        return isRename;
    }

    public void setIsRename(boolean isRename) {
        this.isRename = isRename;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getFileStatusNotifyURL() {
        return fileStatusNotifyURL;
    }

    public void setFileStatusNotifyURL(String fileStatusNotifyURL) {
        this.fileStatusNotifyURL = fileStatusNotifyURL;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStorageURL() {
        return storageURL;
    }

    public void setStorageURL(String storageURL) {
        this.storageURL = storageURL;
    }

    public String getFileSessionId() {
        return fileSessionId;
    }

    public void setFileSessionId(String fileSessionId) {
        this.fileSessionId = fileSessionId;
    }

    public String getIndexNO() {
        return indexNO;
    }

    public void setIndexNO(String indexNO) {
        this.indexNO = indexNO;
    }

    public String getUploadTrunkInfoURL() {
        return uploadTrunkInfoURL;
    }

    public void setUploadTrunkInfoURL(String uploadTrunkInfoURL) {
        this.uploadTrunkInfoURL = uploadTrunkInfoURL;
    }

    public String getRemoteRootPath() {
        return remoteRootPath;
    }

    public void setRemoteRootPath(String remoteRootPath) {
        this.remoteRootPath = remoteRootPath;
    }

    public String getMissionType() {
        return missionType;
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }

    public String getFromApp() {
        return fromApp;
    }

    public void setFromApp(String fromApp) {
        this.fromApp = fromApp;
    }

    public String getCloudFileBaseUrl() {
        return cloudFileBaseUrl;
    }

    public void setCloudFileBaseUrl(String cloudFileBaseUrl) {
        this.cloudFileBaseUrl = cloudFileBaseUrl;
    }

    public String getCloudFileBaseJson() {
        return cloudFileBaseJson;
    }

    public void setCloudFileBaseJson(String cloudFileBaseJson) {
        this.cloudFileBaseJson = cloudFileBaseJson;
    }

    public String getManuscriptid() {
        return manuscriptid;
    }

    public void setManuscriptid(String manuscriptid) {
        this.manuscriptid = manuscriptid;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getUpLoadType() {
        return upLoadType;
    }

    public void setUpLoadType(int upLoadType) {
        this.upLoadType = upLoadType;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getCloudFIleBaseDownFileType() {
        return cloudFIleBaseDownFileType;
    }

    public void setCloudFIleBaseDownFileType(int cloudFIleBaseDownFileType) {
        this.cloudFIleBaseDownFileType = cloudFIleBaseDownFileType;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public CompleteListener getCompleteListener() {
        return completeListener;
    }

    /**
     * The one listener notifyStatus reports to; setting another replaces it, and null stops the
     * reports.
     */
    public void setUploadStatueListener(UploadStatusListener uploadStatusListener) {
        this.uploadStatusListener = uploadStatusListener;
    }

    /**
     * Called by both pauseMission and cancel to stop the work in progress.
     */
    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    /**
     * Stops the transfer where it is; startMission runs it again.
     */
    public void pauseMission() {
        // The flag is set before the listener runs, so code reached from del() already sees
        // isPaused() true.
        paused = true;
        if (delListener != null) {
            delListener.del();
        }
        // Notifies the status listener last, after the work has been told to stop.
        setStatus(2148);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Nothing in this class clears the flag, so whoever restarts the mission must reset it here.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Stops a running transfer for good (the mission is being deleted).
     */
    public void cancel() {
        // Unlike pauseMission, this leaves the status and the paused flag as they are and only
        // stops the work.
        if (delListener != null) {
            delListener.del();
        }
    }

    /**
     * Tells the status listener the current status, on the main thread.
     */
    public void notifyStatus() {
        // The listener and values are copied into finals so a posted callback reports the state at
        // the time of the call, even if the fields change before it runs.
        final UploadStatusListener listener = uploadStatusListener;
        if (listener == null) {
            return;
        }
        // Long ids beyond int range would be truncated by intValue; null becomes 0.
        final int missionId = id == null ? 0 : id.intValue();
        final int currentStatus = status;
        final String currentPath = filePath;
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                listener.uploadStatus(currentStatus, missionId, currentPath);
            }
        };
        // On the main thread the listener runs at once, inside the setter; from other threads it
        // is posted to the main looper, so two quick updates such as 2149 then 2196 arrive in that
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tell.run();
        } else {
            new Handler(Looper.getMainLooper()).post(tell);
        }
    }

    /**
     * Receives a result code when a transfer ends; this class only stores it for others to call.
     */
    public interface CompleteListener {
        void UploadComplete(int retCode);
    }

    /**
     * status is one of the class's status codes and missionId the row id, 0 when none.
     */
    public interface UploadStatusListener {
        void uploadStatus(int status, int missionId, String filePath);
    }

    /**
     * Implemented by the running transfer to stop itself when paused or cancelled.
     */
    public interface DelListener {
        void del();
    }
}

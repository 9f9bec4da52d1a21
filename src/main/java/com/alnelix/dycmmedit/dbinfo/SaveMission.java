/*
 * Holds one save or upload task that SaveMissionDao stores as one table row. Its fields include an
 * auto-assigned Long id, a rename flag, session and tenant identifiers, the file path, storage and
 * upload URLs, a chunk index, a manuscript id and type, and local H5 content. It also carries a
 * StopListener that is not stored in any column; stop() forwards to it. getTask is a hook that
 * returns null in this class.
 */
package com.alnelix.dycmmedit.dbinfo;

import android.os.Handler;

public class SaveMission {

    /**
     * Null until the entity is inserted; SaveMissionDao.updateKeyAfterInsert then writes the row
     * id back here, and hasKey treats null as not yet stored.
     */
    private Long id;
    /**
     * Stored as INTEGER 1 or 0 in IS_RENAME and read back as true for any non-zero value.
     */
    private boolean isRename = false;
    //用户身份标识
    private String sessionId;
    //租户ID
    private String tenantId;
    //异步清转状态结果回述地址
    private String fileStatusNotifyURL;
    //用户自定义标识
    private String customParam;
    //文件路径
    private String filePath;
    private String taskId;
    // 上传地址
    private String storageURL;
    //文件标识
    private String fileSessionId;
    //第几分片
    private String indexNO;
    //上传地址
    private String uploadTrunkInfoURL;
    private String remoteRootPath;
    /**
     * Description:稿件id
     */
    private String manuscriptid;
    /**
     * Description:稿件类型
     */
    private int manuscripttype;
    /**
     * Description:本地文件内容
     */
    private String h5Content;

    /**
     * Has no column, so an entity rebuilt from the database starts without a listener, and stop()
     * does nothing until one is set.
     */
    private StopListener stopListener;

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void stop() {
        if (stopListener != null) {
            stopListener.stop();
        }
    }


    /**
     * Leaves every field at its default: id null, isRename false, manuscripttype 0 and all strings
     * null.
     */
    public SaveMission() {

    }

    /**
     * The argument order matches the call in SaveMissionDao.readEntity, where h5Content and
     * manuscripttype come before indexNO, uploadTrunkInfoURL and remoteRootPath, unlike the order
     * the fields are declared in. Reordering these parameters also means changing that call.
     */
    public SaveMission(Long id, boolean isRename, String sessionId, String tenantId, String fileStatusNotifyURL, String customParam, String filePath, String taskId, String storageURL, String fileSessionId, String manuscriptid, String h5Content, int manuscripttype, String indexNO, String uploadTrunkInfoURL, String remoteRootPath) {
        this.id = id;
        this.isRename = isRename;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
        this.fileStatusNotifyURL = fileStatusNotifyURL;
        this.customParam = customParam;
        this.filePath = filePath;
        this.taskId = taskId;
        this.storageURL = storageURL;
        this.fileSessionId = fileSessionId;
        this.manuscriptid = manuscriptid;
        this.h5Content = h5Content;
        this.manuscripttype = manuscripttype;
        this.indexNO = indexNO;
        this.uploadTrunkInfoURL = uploadTrunkInfoURL;
        this.remoteRootPath = remoteRootPath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsRename() {
        return this.isRename;
    }

    public void setIsRename(boolean isRename) {
        this.isRename = isRename;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getFileStatusNotifyURL() {
        return this.fileStatusNotifyURL;
    }

    public void setFileStatusNotifyURL(String fileStatusNotifyURL) {
        this.fileStatusNotifyURL = fileStatusNotifyURL;
    }

    public String getCustomParam() {
        return this.customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStorageURL() {
        return this.storageURL;
    }

    public void setStorageURL(String storageURL) {
        this.storageURL = storageURL;
    }

    public String getFileSessionId() {
        return this.fileSessionId;
    }

    public void setFileSessionId(String fileSessionId) {
        this.fileSessionId = fileSessionId;
    }

    public String getIndexNO() {
        return this.indexNO;
    }

    public void setIndexNO(String indexNO) {
        this.indexNO = indexNO;
    }

    public String getUploadTrunkInfoURL() {
        return this.uploadTrunkInfoURL;
    }

    public void setUploadTrunkInfoURL(String uploadTrunkInfoURL) {
        this.uploadTrunkInfoURL = uploadTrunkInfoURL;
    }

    public String getRemoteRootPath() {
        return this.remoteRootPath;
    }

    public void setRemoteRootPath(String remoteRootPath) {
        this.remoteRootPath = remoteRootPath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getManuscriptid() {
        return this.manuscriptid;
    }

    public void setManuscriptid(String manuscriptid) {
        this.manuscriptid = manuscriptid;
    }

    public String getH5Content() {
        return this.h5Content;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public int getManuscripttype() {
        return this.manuscripttype;
    }

    public void setManuscripttype(int manuscripttype) {
        this.manuscripttype = manuscripttype;
    }

    /**
     * Ignores the handler and returns null, so a caller gets no Runnable from this class.
     */
    public Runnable getTask(Handler handler) {
        return null;
    }

    /**
     * Receives the call made by stop(); it is set through setStopListener and is held only in
     * memory.
     */
    public interface StopListener {
        void stop();
    }

}

/*
 * Stores a message string, a boolean status and one nested DataBean record. Each is read and
 * written through plain getters and setters, with no constructor logic, validation or copying. The
 * outer object and its DataBean are built separately: DataBean is a static nested class, so it can
 * be created on its own and then attached with setData. Until the setters run, every reference is
 * null, every int is 0 and status is false, so readers must allow for these defaults. DataBean
 * declares the same 37 field names and types as WBSaveReq, so values can move between the two one
 * field at a time.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

public class WBSaveInfo {
    /**
     * Nothing in this class sets it, so it stays null until setMsg is called; setMsg stores null
     * or an empty string exactly as given.
     */
    private String msg;
    /**
     * Held by reference: getData returns the very DataBean passed to setData, so changes made
     * through the returned object are seen by every holder of this WBSaveInfo. It is null until
     * setData runs, so code reading nested fields must check it first.
     */
    private DataBean data;
    /**
     * A primitive, so it can't be missing: an object whose setStatus was never called reports
     * false, exactly as if false had been set.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Named with the is prefix because the field is a primitive boolean; under the JavaBeans
     * convention the property name is still status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static, so it keeps no link to an enclosing WBSaveInfo and can be built with new
     * WBSaveInfo.DataBean() alone. Its 37 fields match WBSaveReq in name and type, so copying
     * between the two means passing each getter's value to the same-named setter, with no
     * conversion needed.
     */
    public static class DataBean {
        /**
         * A String, not a boolean, so its accessors are getIsAuto and setIsAuto, and any text,
         * including null, is stored unchanged.
         */
        private String isAuto;
        private String mainSources;
        /**
         * This and the other seven int fields (mainIsDeleted, mainCensorState, mainStatus,
         * mainType, mainIsImport, mainIsDistribute, misStatus) default to 0 and accept any int;
         * nothing limits them to a fixed set of values, so an unset field and one set to 0 look
         * the same.
         */
        private int mainIsOriginal;
        private String mainTextContent;
        private int mainIsDeleted;
        private String mainCreateUserId;
        private String mainFolderName;
        /**
         * mainGuid and mbGuid are two separate strings; nothing here links one to the other or
         * checks either for format or uniqueness.
         */
        private String mainGuid;
        private String mainCreateUserName;
        private String mainColumnName;
        private String mainResourcesId;
        /**
         * This, mainCreateTime and mainLastModifyTime are plain Strings; no format is parsed or
         * checked, so any comparison or ordering of them depends entirely on the text that was
         * set.
         */
        private String mainSubmitTime;
        private int mainCensorState;
        private int mainStatus;
        private String mainCreateTime;
        /**
         * The five mainStrReserve fields are declared out of order (2, 3, 1, 4, 5) but are
         * independent of each other; each has its own getter and setter, and the declaration order
         * has no effect on them.
         */
        private String mainStrReserve2;
        private String mainColumnId;
        private String mainStrReserve3;
        private String mainAuthor;
        private String mainStrReserve1;
        private String mainSummary;
        private int mainType;
        private String mainLastModifyTime;
        private String mbLowImage;
        private String mainHeader;
        private int mainIsImport;
        private String mainLastModifier;
        private String mainFolderId;
        private String mainStrReserve4;
        private String mainSystemId;
        private int mainIsDistribute;
        private String mainStrReserve5;
        private int misStatus;
        private String tenantId;
        private String mbGuid;
        private String mainKeyWords;
        private String mainChosenType;

        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        public int getMainIsOriginal() {
            return mainIsOriginal;
        }

        public void setMainIsOriginal(int mainIsOriginal) {
            this.mainIsOriginal = mainIsOriginal;
        }

        public String getMainTextContent() {
            return mainTextContent;
        }

        public void setMainTextContent(String mainTextContent) {
            // Stores the reference as given, with no trimming or length limit, so empty text and
            // null are both kept and returned by getMainTextContent.
            this.mainTextContent = mainTextContent;
        }

        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        public void setMainIsDeleted(int mainIsDeleted) {
            this.mainIsDeleted = mainIsDeleted;
        }

        public String getMainCreateUserId() {
            return mainCreateUserId;
        }

        public void setMainCreateUserId(String mainCreateUserId) {
            this.mainCreateUserId = mainCreateUserId;
        }

        public String getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(String isAuto) {
            this.isAuto = isAuto;
        }

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        public String getMainGuid() {
            return mainGuid;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        public String getMainCreateUserName() {
            return mainCreateUserName;
        }

        public void setMainCreateUserName(String mainCreateUserName) {
            this.mainCreateUserName = mainCreateUserName;
        }

        public String getMainColumnName() {
            return mainColumnName;
        }

        public void setMainColumnName(String mainColumnName) {
            this.mainColumnName = mainColumnName;
        }

        public String getMainResourcesId() {
            return mainResourcesId;
        }

        public void setMainResourcesId(String mainResourcesId) {
            this.mainResourcesId = mainResourcesId;
        }

        public String getMainSubmitTime() {
            return mainSubmitTime;
        }

        public void setMainSubmitTime(String mainSubmitTime) {
            this.mainSubmitTime = mainSubmitTime;
        }

        public int getMainCensorState() {
            return mainCensorState;
        }

        public void setMainCensorState(int mainCensorState) {
            this.mainCensorState = mainCensorState;
        }

        public int getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(int mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getMainCreateTime() {
            return mainCreateTime;
        }

        public void setMainCreateTime(String mainCreateTime) {
            this.mainCreateTime = mainCreateTime;
        }

        public String getMainStrReserve2() {
            return mainStrReserve2;
        }

        public void setMainStrReserve2(String mainStrReserve2) {
            this.mainStrReserve2 = mainStrReserve2;
        }

        public String getMainColumnId() {
            return mainColumnId;
        }

        public void setMainColumnId(String mainColumnId) {
            this.mainColumnId = mainColumnId;
        }

        public String getMainStrReserve3() {
            return mainStrReserve3;
        }

        public void setMainStrReserve3(String mainStrReserve3) {
            this.mainStrReserve3 = mainStrReserve3;
        }

        public String getMainAuthor() {
            return mainAuthor;
        }

        public void setMainAuthor(String mainAuthor) {
            this.mainAuthor = mainAuthor;
        }

        public String getMainStrReserve1() {
            return mainStrReserve1;
        }

        public void setMainStrReserve1(String mainStrReserve1) {
            this.mainStrReserve1 = mainStrReserve1;
        }

        public String getMainSummary() {
            return mainSummary;
        }

        public void setMainSummary(String mainSummary) {
            this.mainSummary = mainSummary;
        }

        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        public String getMainLastModifyTime() {
            return mainLastModifyTime;
        }

        public void setMainLastModifyTime(String mainLastModifyTime) {
            this.mainLastModifyTime = mainLastModifyTime;
        }

        public String getMbLowImage() {
            return mbLowImage;
        }

        public void setMbLowImage(String mbLowImage) {
            this.mbLowImage = mbLowImage;
        }

        public String getMainHeader() {
            return mainHeader;
        }

        public void setMainHeader(String mainHeader) {
            this.mainHeader = mainHeader;
        }

        public int getMainIsImport() {
            return mainIsImport;
        }

        public void setMainIsImport(int mainIsImport) {
            this.mainIsImport = mainIsImport;
        }

        public String getMainLastModifier() {
            return mainLastModifier;
        }

        public void setMainLastModifier(String mainLastModifier) {
            this.mainLastModifier = mainLastModifier;
        }

        public String getMainFolderId() {
            return mainFolderId;
        }

        public void setMainFolderId(String mainFolderId) {
            this.mainFolderId = mainFolderId;
        }

        public String getMainStrReserve4() {
            return mainStrReserve4;
        }

        public void setMainStrReserve4(String mainStrReserve4) {
            this.mainStrReserve4 = mainStrReserve4;
        }

        public String getMainSystemId() {
            return mainSystemId;
        }

        public void setMainSystemId(String mainSystemId) {
            this.mainSystemId = mainSystemId;
        }

        public int getMainIsDistribute() {
            return mainIsDistribute;
        }

        public void setMainIsDistribute(int mainIsDistribute) {
            this.mainIsDistribute = mainIsDistribute;
        }

        public String getMainStrReserve5() {
            return mainStrReserve5;
        }

        public void setMainStrReserve5(String mainStrReserve5) {
            this.mainStrReserve5 = mainStrReserve5;
        }

        public int getMisStatus() {
            return misStatus;
        }

        public void setMisStatus(int misStatus) {
            this.misStatus = misStatus;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getMbGuid() {
            return mbGuid;
        }

        public void setMbGuid(String mbGuid) {
            this.mbGuid = mbGuid;
        }

        public String getMainKeyWords() {
            return mainKeyWords;
        }

        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

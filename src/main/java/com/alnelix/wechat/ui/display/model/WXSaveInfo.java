/*
 * Holds a message string, a boolean flag and one nested DataBean record, all reached through plain
 * getters and setters with no validation, defaults or derived values. A new instance has msg and
 * data null and status false, so a caller reading it before anything is set sees those defaults
 * rather than an error. DataBean has the same forty fields, with the same names and types, as
 * WXSaveReq apart from that class's isAuto. The two classes share no supertype, so moving values
 * between them means calling each matching getter and setter pair by hand.
 */
package com.alnelix.wechat.ui.display.model;

public class WXSaveInfo {

    /**
     * Free text kept exactly as given; null until setMsg is called.
     */
    private String msg;
    /**
     * A single nested record, not a list; it stays null until setData is called, so callers must
     * check it before reading any of its fields.
     */
    private DataBean data;
    /**
     * A primitive boolean, so it can never be null and reads false on a fresh instance, which
     * looks the same as an explicit false.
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

    /**
     * Stores the reference itself, so later changes made through the passed DataBean also show up
     * through getData; null is accepted and simply clears the field.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the is prefix allowed for a primitive boolean, so under JavaBeans naming this getter
     * and setStatus together form a property called status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static, so it can be created without an outer WXSaveInfo, for example new
     * WXSaveInfo.DataBean(), and then attached with setData.
     */
    public static class DataBean {

        /**
         * String fields default to null and int fields to 0; nothing here checks or converts
         * values, so an int that was never set and a real 0 look the same to callers.
         */
        private String mainAuthor;
        private int mainCensorState;
        private String mainChosenType;
        private String mainColumnId;
        private String mainColumnName;
        /**
         * Times are held as plain strings, so no format is parsed or enforced and any ordering or
         * parsing is left to whoever reads them.
         */
        private String mainCreateTime;
        private String mainCreateUserId;
        private String mainCreateUserName;
        private String mainFolderId;
        private String mainFolderName;
        private String mainGuid;
        private String mainHeader;
        /**
         * These Is-named fields are ints, not booleans, so any integer can be stored and nothing
         * limits them to 0 or 1.
         */
        private int mainIsDeleted;
        private int mainIsDistribute;
        private int mainIsImport;
        private int mainIsOriginal;
        private String mainKeyWords;
        private String mainLastModifier;
        private String mainLastModifyTime;
        private String mainResourcesId;
        private String mainSources;
        private int mainStatus;
        /**
         * Five numbered String fields with no shared behaviour; each has its own getter and setter
         * and setting one leaves the others untouched.
         */
        private String mainStrReserve1;
        private String mainStrReserve2;
        private String mainStrReserve3;
        private String mainStrReserve4;
        private String mainStrReserve5;
        private String mainSubmitTime;
        private String mainSummary;
        private String mainSystemId;
        private String mainTextContent;
        private int mainType;
        private int misStatus;
        private String tenantId;
        private String wcGuid;
        private String wcH5Content;
        private String wcLowImage;
        /**
         * Unlike the String wcLowImage just above it, this is an int, so it starts at 0 and can
         * never hold null.
         */
        private int wcLowImageH5;
        private String wcNickname;
        private String wcSourceUrl;

        /**
         * The accessors below do not follow the field order, but each field has exactly one getter
         * that returns it unchanged and one setter that replaces it outright.
         */
        public String getWcH5Content() {
            return wcH5Content;
        }

        public void setWcH5Content(String wcH5Content) {
            this.wcH5Content = wcH5Content;
        }

        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        public String getWcSourceUrl() {
            return wcSourceUrl;
        }

        public void setWcSourceUrl(String wcSourceUrl) {
            this.wcSourceUrl = wcSourceUrl;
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
            this.mainTextContent = mainTextContent;
        }

        public String getWcGuid() {
            return wcGuid;
        }

        public void setWcGuid(String wcGuid) {
            this.wcGuid = wcGuid;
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

        /**
         * Returns the int form, 0 when never set, unrelated to whatever getWcLowImage returns.
         */
        public int getWcLowImageH5() {
            return wcLowImageH5;
        }

        public void setWcLowImageH5(int wcLowImageH5) {
            this.wcLowImageH5 = wcLowImageH5;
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

        public String getWcLowImage() {
            return wcLowImage;
        }

        public void setWcLowImage(String wcLowImage) {
            this.wcLowImage = wcLowImage;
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

        public String getWcNickname() {
            return wcNickname;
        }

        public void setWcNickname(String wcNickname) {
            this.wcNickname = wcNickname;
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

        /**
         * misStatus is a separate int from mainStatus; setting one never changes the other.
         */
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

        public String getMainKeyWords() {
            return mainKeyWords;
        }

        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }

        /**
         * Unlike the int mainType, this is a String, so its values are stored as text and may be
         * null.
         */
        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

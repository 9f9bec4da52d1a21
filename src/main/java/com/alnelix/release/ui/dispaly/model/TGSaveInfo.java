/*
 * Holds the result of a save request: a message, a success flag and one nested DataBean whose
 * fields mirror the display model's record, plus an extra isAuto string. Like the other models,
 * each getter returns its field as stored and each setter replaces it with no validation or
 * conversion. The record types here and in TGDisplayInfo are unrelated Java classes despite
 * sharing field names, so moving data between them means copying each field. Nothing ties this
 * record's ids or times to the display record's values.
 */
package com.alnelix.release.ui.dispaly.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has msg and data null and
 * status false until set; the class does not implement Serializable.
 */
public class TGSaveInfo {

    /**
     * Stored exactly as passed, null included.
     */
    private String msg;
    /**
     * A null data with a true status is possible, since nothing enforces that the two agree;
     * readers should check data before using it.
     */
    private DataBean data;
    /**
     * A primitive boolean, so a never-set flag reads false and cannot be told apart from an
     * explicit false.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean reference, so edits through it change this object's record.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested and independent of any outer instance; it can be filled separately and
     * attached with setData.
     */
    public static class DataBean {

        /**
         * This record holds both mainGuid and releaseGuid as separate Strings; nothing here
         * requires either to be set or relates one to the other.
         */
        private String mainGuid;
        /**
         * Like every time field in this record it is a plain String, so no date format is enforced
         * and ordering by it would be by text.
         */
        private String mainLastModifyTime;
        private String mainLastModifier;
        private String mainCreateTime;
        private String mainCreateUserId;
        private String mainCreateUserName;
        private String mainFolderId;
        private String mainFolderName;
        private String mainColumnId;
        private String mainColumnName;
        /**
         * The int fields here default to 0 when never set, so an unset value reads the same as a
         * stored 0, and no range is enforced.
         */
        private int mainIsOriginal;
        private int mainIsDistribute;
        private int mainStatus;
        private int mainType;
        private int mainCensorState;
        private String mainSystemId;
        private int mainIsDeleted;
        private String mainHeader;
        private String mainSummary;
        private String mainTextContent;
        private String mainResourcesId;
        private String mainSources;
        private String mainSubmitTime;
        private int mainIsImport;
        private String mainKeyWords;
        private String mainAuthor;
        private String mainChosenType;
        private String mainStrReserve1;
        private String mainStrReserve2;
        private String mainStrReserve3;
        private String mainStrReserve4;
        /**
         * Five numbered reserve Strings, each with its own get/set pair and no default beyond
         * null.
         */
        private String mainStrReserve5;
        /**
         * The only int field here without the main prefix; the same name appears in the display
         * model's record.
         */
        private int misStatus;
        private String tenantId;
        private String releaseLowImage;
        /**
         * A String, not a boolean, so it can hold null, empty or any text; the check that decides
         * what counts as set must be done by the caller.
         */
        private String isAuto;
        /**
         * Stored unchanged; no URL parsing or validation happens here.
         */
        private String releaseSourceUrl;
        private String releaseGuid;
        /**
         * Raw String with no escaping or length limit, returned exactly as set.
         */
        private String releaseH5Content;
        private String releaseSubtitle;
        private String releaseEyebrowHead;

        /**
         * Accessors follow in an order unrelated to the field order above, which has no effect on
         * behaviour.
         */
        public String getReleaseGuid() {
            return releaseGuid;
        }

        public void setReleaseGuid(String releaseGuid) {
            this.releaseGuid = releaseGuid;
        }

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

        public String getReleaseSourceUrl() {
            return releaseSourceUrl;
        }

        public void setReleaseSourceUrl(String releaseSourceUrl) {
            this.releaseSourceUrl = releaseSourceUrl;
        }

        public String getMainTextContent() {
            return mainTextContent;
        }

        public void setMainTextContent(String mainTextContent) {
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

        /**
         * Because the field is named isAuto, the getter is getIsAuto and bean introspection sees a
         * property named isAuto, not auto.
         */
        public String getIsAuto() {
            return isAuto;
        }

        /**
         * Stores the String as given, including null or empty text.
         */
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

        public String getReleaseEyebrowHead() {
            return releaseEyebrowHead;
        }

        public void setReleaseEyebrowHead(String releaseEyebrowHead) {
            this.releaseEyebrowHead = releaseEyebrowHead;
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

        /**
         * Returns the stored int with no mapping; the meaning of each number lives outside this
         * class.
         */
        public int getMainCensorState() {
            return mainCensorState;
        }

        public void setMainCensorState(int mainCensorState) {
            this.mainCensorState = mainCensorState;
        }

        public String getReleaseLowImage() {
            return releaseLowImage;
        }

        public void setReleaseLowImage(String releaseLowImage) {
            this.releaseLowImage = releaseLowImage;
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
         * A rename of this pair must also update callers, since no interface ties the field names
         * here to the display model's.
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

        public String getReleaseH5Content() {
            return releaseH5Content;
        }

        public void setReleaseH5Content(String releaseH5Content) {
            this.releaseH5Content = releaseH5Content;
        }

        public String getReleaseSubtitle() {
            return releaseSubtitle;
        }

        public void setReleaseSubtitle(String releaseSubtitle) {
            this.releaseSubtitle = releaseSubtitle;
        }

        /**
         * mainChosenType is a String while mainType is an int; the two are stored independently
         * and never checked against each other.
         */
        public String getMainChosenType() {
            return mainChosenType;
        }

        /**
         * The last setter, which like the others overwrites the field with no check, so a later
         * call replaces an earlier value.
         */
        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

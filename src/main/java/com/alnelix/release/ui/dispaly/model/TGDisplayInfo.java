/*
 * Holds the result of a request for one release item's display data: a message string, a success
 * flag and one nested DataBean with the item's fields. The outer class and DataBean are both plain
 * get/set holders: each getter returns its field unchanged and each setter overwrites it with no
 * checks or conversion. Nothing here parses the time strings, limits the int codes or checks
 * required values. Any such rules belong to the code that fills or reads these objects.
 */
package com.alnelix.release.ui.dispaly.model;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with msg and
 * data null and status false. An instance stays that way until its setters are called. equals and
 * hashCode are not overridden, so two instances with identical contents still compare unequal.
 */
public class TGDisplayInfo {

    /**
     * Free text stored as given; null until setMsg is called, so callers that print or compare it
     * must allow for null.
     */
    private String msg;
    /**
     * Holds the whole nested record; a freshly built outer object has null here, so every chain
     * like getData().getMainHeader() needs a null check on getData() first.
     */
    private DataBean data;
    /**
     * A primitive boolean, so an object whose setter was never called reads false, the same as an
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
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean are visible to every holder of this TGDisplayInfo.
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
     * Static nested, so a DataBean can be built and filled on its own and then attached with
     * setData; it keeps no link back to an outer instance.
     */
    public static class DataBean {

        private String releaseGuid;
        /**
         * The time fields in this class are plain Strings; their format is whatever the setter
         * received, and nothing here parses, orders or compares them.
         */
        private String mainLastModifyTime;
        private String mainGuid;
        private String mainSystemId;
        /**
         * The int fields in this class default to 0 when never set, so a reader cannot tell an
         * unset value from an explicit 0; any value, negative included, is accepted.
         */
        private int mainIsDistribute;
        /**
         * The five numbered reserve fields are independent Strings with the same get/set pattern;
         * nothing here fills them or gives them meaning.
         */
        private String mainStrReserve5;
        private String mainStrReserve4;
        private String mainColumnId;
        private String mainStrReserve3;
        private String mainStrReserve2;
        private String mainStrReserve1;
        /**
         * An int like the other codes, but its name lacks the main prefix the neighbouring fields
         * share, so searches for main-prefixed fields miss it.
         */
        private int misStatus;
        private String tenantId;
        private int mainIsImport;
        private String mainKeyWords;
        private String mainCreateUserName;
        private String mainFolderName;
        private String mainAuthor;
        private String mainCreateUserId;
        private int mainCensorState;
        private String mainResourcesId;
        private String mainSubmitTime;
        private String mainFolderId;
        private String mainSummary;
        private String releaseLowImage;
        private String mainSources;
        /**
         * Kept as a raw String; no escaping, trimming or length limit is applied on set or get, so
         * whatever markup is passed in comes back unchanged.
         */
        private String releaseH5Content;
        private String releaseEyebrowHead;
        private String releaseSubtitle;
        private String mainLastModifier;
        private int mainStatus;
        /**
         * mainType is an int while mainChosenType is a String, so the two cannot be compared
         * without a conversion done elsewhere.
         */
        private int mainType;
        private String mainChosenType;
        private int mainIsOriginal;
        private int mainIsDeleted;
        private String mainCreateTime;
        private String mainHeader;
        private String mainColumnName;
        private String releaseSourceUrl;
        /**
         * The body text is stored whole in one String; a large value is held in memory for as long
         * as this bean is reachable.
         */
        private String mainTextContent;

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

        /**
         * Returns the stored int as is; a value of 0 can mean either never set or set to 0.
         */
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

        /**
         * Like the other int codes this is not a boolean, so callers must decide which numbers
         * count as true; this class accepts any int.
         */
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

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        /**
         * The getters below are declared in an order that differs from the fields above; the order
         * has no effect on behaviour.
         */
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
         * Reads the field whose name lacks the main prefix; a rename here must also change
         * setMisStatus and every caller.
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
         * The last accessor pair; like every String getter here it returns null until its setter
         * has been called.
         */
        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

/*
 * Holds a reply made of a message string, a boolean status and one nested DataBean carrying a
 * single content item's identifiers, texts, author and folder references, string timestamps, int
 * state codes and release fields. Every field has a getter and setter pair that returns or stores
 * it directly, with no validation and no derivation between fields. A fresh object has msg and
 * data null and status false. A fresh DataBean has every String null and every int 0.
 */
package com.alnelix.common.entity.model;

public class CopyInfo {

    /**
     * Same three-part shape as InsertInfo and ManuscriptByPageInfo, with a message, a payload and
     * a status. Its DataBean, however, is the separate type CopyInfo.DataBean and cannot be
     * assigned to or from theirs.
     */
    private String msg;
    private DataBean data;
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Flat record of one content item: ids, header, summary, text and H5 content, author and
     * source strings, column and folder references, five reserve strings, int codes, and release
     * fields such as subtitle, eyebrow head, low image and source URL.
     */
    public static class DataBean {
        private String releaseGuid;
        private String mainResourcesId;
        private String mainCreateUserId;
        private String releaseH5Content;
        /**
         * mainIsImport, mainIsDistribute, mainIsDeleted, mainIsOriginal, mainStatus,
         * mainCensorState, misStatus and mainType are ints, not booleans. Any int is accepted,
         * each reads 0 until set, and nothing here maps the numbers to meanings.
         */
        private int mainIsImport;
        /**
         * mainCreateTime, mainSubmitTime and mainLastModifyTime are raw Strings, so ordering or
         * comparing them depends on whatever text format the setter received.
         */
        private String mainLastModifyTime;
        private String mainSources;
        private String mainAuthor;
        /**
         * mainStrReserve1 through mainStrReserve5 have no meaning assigned in this class. Each
         * returns exactly the string last set, or null.
         */
        private String mainStrReserve4;
        private int mainStatus;
        private int mainCensorState;
        private String mainColumnName;
        private String mainStrReserve2;
        private int mainIsDistribute;
        private int misStatus;
        private String mainCreateUserName;
        private String mainHeader;
        private String mainStrReserve5;
        private String mainGuid;
        private String releaseEyebrowHead;
        private String mainColumnId;
        private String mainLastModifier;
        private int mainIsDeleted;
        private String mainCreateTime;
        private int mainType;

        /**
         * The releaseGuid accessors sit right after the first group of fields instead of beside
         * the other release properties. Their position changes nothing about how they behave.
         */
        public String getReleaseGuid() {
            return releaseGuid;
        }

        public void setReleaseGuid(String releaseGuid) {
            this.releaseGuid = releaseGuid;
        }

        /**
         * Fields are declared at several places between methods. Java allows this, and placement
         * does not affect defaults or access.
         */
        private int mainIsOriginal;
        private String releaseSourceUrl;
        private String mainTextContent;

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

        private String mainFolderName;

        private String mainSubmitTime;
        private String releaseLowImage;
        private String mainStrReserve3;
        private String mainStrReserve1;
        private String mainSummary;
        private String mainFolderId;
        private String mainSystemId;
        private String tenantId;
        private String mainKeyWords;

        /**
         * releaseH5Content holds whatever text is set, with no escaping or length limit applied
         * here.
         */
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

        private String releaseSubtitle;

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }

        /**
         * mainChosenType is a String while mainType is an int, so the two cannot be compared or
         * swapped without converting one of them.
         */
        private String mainChosenType;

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
         * misStatus is a separate int from mainStatus, and setting one never changes the other.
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

         /**
          * The mainGuid getter and setter are split, with releaseEyebrowHead's getter and setter
          * between them. They still form the usual accessor pair for the mainGuid property.
          */
         public String getMainGuid() {
            return mainGuid;
        }

         public String getReleaseEyebrowHead() {
            return releaseEyebrowHead;
        }

        public void setReleaseEyebrowHead(String releaseEyebrowHead) {
            this.releaseEyebrowHead = releaseEyebrowHead;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        public String getReleaseLowImage() {
            return releaseLowImage;
        }
        /**
         * This is the last setter of the record. Like the others, it stores the given reference,
         * null included, with no trimming or format check.
         */
        public void setReleaseLowImage(String releaseLowImage) {
            this.releaseLowImage = releaseLowImage;
        }
    }
}

/*
 * Holds a detail response as a message, a success flag and one nested record describing a single
 * post: text, header, image, column, folder, author, status values, times and several reserve
 * strings. Both classes are plain holders: setters store values as given and getters return them,
 * with no checks, parsing or copying. Times stay as Strings, status-like values stay as raw ints,
 * and a fresh instance holds null and 0 until set.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * 待提交，待审核，已发布。微博详情bean
 */

public class WBDetailInfo {

    /**
     * msg and status travel with data but are independent; this class does not tie a false status
     * to a null data.
     */
    private String msg;
    /**
     * Null until set, so callers reading fields from it must check it first.
     */
    private DataBean data;
    /**
     * Read through isStatus, following the bean naming rule for booleans rather than getStatus.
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested record, so it can be created and held without a WBDetailInfo around it.
     */
    public static class DataBean {

        private String mainSources;
        /**
         * The five mainStrReserve strings have no other use in this class; each is a plain stored
         * value.
         */
        private String mainStrReserve1;
        /**
         * The int fields named mainIs... are raw integers; nothing here restricts them to flag
         * values.
         */
        private int mainIsOriginal;
        private String mainColumnId;
        private String mainFolderName;
        private int mainIsImport;
        private String mainGuid;
        private String mainStrReserve5;
        private String mainFolderId;
        private String mainAuthor;
        /**
         * Creation, submit and last-modify times are Strings kept exactly as set; any formatting
         * or comparison is up to the caller.
         */
        private String mainCreateTime;
        private int mainIsDistribute;
        private String mainCreateUserName;
        private String mainChosenType;
        /**
         * Header and text content are stored separately; the preview fragment joins same-named
         * activity fields as the header in brackets, two spaces, then the text.
         */
        private String mainHeader;
        private String tenantId;
        private String mainStrReserve3;
        private String mainStrReserve2;
        /**
         * In the preview fragment, a same-named activity field is shown only when non-empty, with
         * a label prefixed.
         */
        private String mainColumnName;
        private String mainKeyWords;
        private int mainIsDeleted;
        /**
         * mbGuid and mainGuid are separate strings, and this class keeps no link between them.
         */
        private String mbGuid;
        private String mainLastModifyTime;
        private String mainResourcesId;
        private String mainSubmitTime;
        /**
         * mainCensorState, mainType, misStatus and mainStatus are four separate ints, and none is
         * derived from another here.
         */
        private int mainCensorState;
        private int mainType;
        private int misStatus;
        private String mainCreateUserId;
        private String mainLastModifier;
        /**
         * The preview fragment maps a same-named activity field's values 0, 1, 2 and 3 to four
         * badge styles. Because 0 is also the int default, an unset mainStatus here reads as 0.
         */
        private int mainStatus;
        private String mainTextContent;
        /**
         * Image address; the preview fragment loads a same-named field with Picasso only when it
         * is non-empty.
         */
        private String mbLowImage;
        private String mainSystemId;
        private String mainStrReserve4;
        private String mainSummary;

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

        /**
         * Returns the body text without the header; the two are combined only for display.
         */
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

        /**
         * Returns the raw int; mapping it to a label happens in the preview fragment, not in this
         * bean.
         */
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

        /**
         * Returns the stored string unchanged, so null and empty both reach the caller as they
         * are.
         */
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

        /**
         * misStatus is a field distinct from mainStatus; setting one never changes the other.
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

        public String getMbGuid() {
            return mbGuid;
        }

        public void setMbGuid(String mbGuid) {
            this.mbGuid = mbGuid;
        }

        /**
         * Keywords are one String here, and this class does no splitting into separate words.
         */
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

/*
 * Holds a result made of a message string, a boolean status flag and one DataBean record, each
 * reached through a plain getter and setter pair. DataBean is a static nested class, so a record
 * can be built and filled on its own and then attached with setData. No method checks or converts
 * what it stores. Each setter overwrites its field with the given value, null included, and each
 * getter hands back that same value or reference. Fields that were never set read as null, false
 * or 0.
 */
package com.alnelix.web.ui.display.model;

/**
 * No constructor is declared, so only the implicit public no-argument one exists and every field
 * keeps its Java default until a setter runs. equals and hashCode are not overridden, so two
 * instances holding equal values still compare unequal.
 */
public class CMSSaveInfo {

    private String msg;
    /**
     * Starts as null, so getData returns null until setData is called, and callers reading
     * DataBean fields through it have to allow for that.
     */
    private DataBean data;
    /**
     * A primitive boolean cannot be absent, so an instance whose status was never set reads as
     * false rather than as unknown.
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
     * The is prefix is used because the field is a primitive boolean, so bean introspection
     * exposes this as a property named status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Being static, it holds no reference to an enclosing CMSSaveInfo. It can be created with new
     * CMSSaveInfo.DataBean() and filled independently of any wrapper.
     */
    public static class DataBean {

        /**
         * Declarations are grouped by type in comma lists, but each name is still its own field. A
         * name added here only becomes visible as a bean property once it has a matching getter
         * and setter below.
         */
        private String cmsSourceUrl
                ,cmsGuid
                ,hjColumnName
                ,mainCreateUserId;

        /**
         * These int fields, like mainStatus, hjIsComment, mainType and misStatus further down,
         * default to 0. A value that was never set therefore cannot be told apart from an explicit
         * 0.
         */
        private int mainIsDeleted
                ,hjReleaseType;

        private String isAuto
                ,mainFolderName
                ,mainGuid
                ,mainCreateUserName;

        private String mainColumnName
                ,mainResourcesId
                ,mainSubmitTime;

        private int mainStatus;

        /**
         * Time values such as this one, mainSubmitTime and mainLastModifyTime are kept as raw
         * strings. Nothing here parses or checks their format, so any ordering or comparison of
         * them is left to callers.
         */
        private String mainCreateTime;
        private int hjIsComment;

        private String mainColumnId
                ,mainAuthor
                ,mainSummary;

        private int mainType;

        private String hjColumnId
                ,mainLastModifyTime
                ,mainHeader
                ,mainLastModifier
                ,mainFolderId
                ,mainSystemId;

        private int misStatus;

        /**
         * Compared with CMSSaveReq, this record has no mainCensorState, mainIsDistribute,
         * mainIsOriginal, mainIsImport or mainStrReserve1 to mainStrReserve5 fields, so copying a
         * request into it drops those values.
         */
        private String tenantId
                ,cmsLowImage
                ,mainKeyWords
                ,cmsSubtitle
                ,cmsH5Content
                ,mainChosenType
                ,mainSources
                ,mainTextContent;

        /**
         * Accessors do not follow declaration order. Bean property names come from the getter and
         * setter names, so moving a method changes nothing, while renaming one changes the
         * property.
         */
        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        public String getMainTextContent() {
            return mainTextContent;
        }

        public void setMainTextContent(String mainTextContent) {
            this.mainTextContent = mainTextContent;
        }

        public String getCmsSourceUrl() {
            return cmsSourceUrl;
        }

        public void setCmsSourceUrl(String cmsSourceUrl) {
            this.cmsSourceUrl = cmsSourceUrl;
        }

        public String getCmsGuid() {
            return cmsGuid;
        }

        public void setCmsGuid(String cmsGuid) {
            this.cmsGuid = cmsGuid;
        }

        public String getHjColumnName() {
            return hjColumnName;
        }

        public void setHjColumnName(String hjColumnName) {
            this.hjColumnName = hjColumnName;
        }

        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        public void setMainIsDeleted(int mainIsDeleted) {
            this.mainIsDeleted = mainIsDeleted;
        }

        public int getHjReleaseType() {
            return hjReleaseType;
        }

        public void setHjReleaseType(int hjReleaseType) {
            this.hjReleaseType = hjReleaseType;
        }

        public String getMainCreateUserId() {
            return mainCreateUserId;
        }

        public void setMainCreateUserId(String mainCreateUserId) {
            this.mainCreateUserId = mainCreateUserId;
        }

        /**
         * Because the field is a String rather than a boolean, the getter keeps the get prefix and
         * the bean property keeps the full name isAuto. This differs from status above, where the
         * is prefix belongs to the accessor.
         */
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

        /**
         * Any int is accepted and returned as stored, since no range is enforced for this or the
         * other int fields in DataBean.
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

        public int getHjIsComment() {
            return hjIsComment;
        }

        public void setHjIsComment(int hjIsComment) {
            this.hjIsComment = hjIsComment;
        }

        public String getMainColumnId() {
            return mainColumnId;
        }

        public void setMainColumnId(String mainColumnId) {
            this.mainColumnId = mainColumnId;
        }

        public String getMainAuthor() {
            return mainAuthor;
        }

        public void setMainAuthor(String mainAuthor) {
            this.mainAuthor = mainAuthor;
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

        public String getHjColumnId() {
            return hjColumnId;
        }

        public void setHjColumnId(String hjColumnId) {
            this.hjColumnId = hjColumnId;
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

        public String getMainSystemId() {
            return mainSystemId;
        }

        public void setMainSystemId(String mainSystemId) {
            this.mainSystemId = mainSystemId;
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

        public String getCmsLowImage() {
            return cmsLowImage;
        }

        public void setCmsLowImage(String cmsLowImage) {
            this.cmsLowImage = cmsLowImage;
        }

        public String getMainKeyWords() {
            return mainKeyWords;
        }

        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }

        public String getCmsSubtitle() {
            return cmsSubtitle;
        }

        public void setCmsSubtitle(String cmsSubtitle) {
            this.cmsSubtitle = cmsSubtitle;
        }

        /**
         * Content is stored as one string with no trimming, size bound or conversion applied here,
         * so whatever the caller set is returned unchanged.
         */
        public String getCmsH5Content() {
            return cmsH5Content;
        }

        public void setCmsH5Content(String cmsH5Content) {
            this.cmsH5Content = cmsH5Content;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        /**
         * Like every setter in DataBean, this accepts null and simply replaces the previous value,
         * so a String field that was cleared looks the same as one never set.
         */
        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

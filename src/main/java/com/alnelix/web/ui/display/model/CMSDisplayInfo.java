/*
 * Wraps one response-style result: a message string, a boolean status and a single DataBean
 * holding the display fields of one item, mostly strings plus a few int codes. Every member is a
 * stored field behind a getter and a setter, and no method computes, validates or converts a
 * value, so times, ids and content bodies stay exactly as the caller set them. Callers read status
 * and msg on the wrapper and reach the item's fields through getData, which stays null until
 * setData is called.
 */
package com.alnelix.web.ui.display.model;

/**
 * 稿件显示信息
 */
public class CMSDisplayInfo {
    /**
     * msg and data are independent of status; setting status to false does not clear data, and
     * nothing here requires msg to be non-null when status is true.
     */
    private String   msg;
    private DataBean data;
    /**
     * A primitive boolean defaults to false, so a newly created wrapper reports a false status
     * until setStatus(true) is called.
     */
    private boolean  status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, so changes made through the returned object show up in
     * this wrapper.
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
     * Static nested, so it can be built and filled with new CMSDisplayInfo.DataBean() apart from
     * any wrapper and attached later with setData.
     */
    public static class DataBean {
        /**
         * All String fields of this bean start as null; callers that concatenate, compare or trim
         * them must guard for that.
         */
        private String cmsSourceUrl;
        private String cmsGuid;
        /**
         * This name and hjColumnId form one pair of fields and mainColumnName with mainColumnId
         * form another; each is set on its own, and nothing keeps an id and its name consistent.
         */
        private String hjColumnName;
        /**
         * The int fields (mainIsDeleted, hjReleaseType, mainStatus, hjIsComment, mainType,
         * misStatus) start at 0, which cannot be told apart from an explicitly stored 0.
         */
        private int    mainIsDeleted;
        private int    hjReleaseType;
        private String mainCreateUserId;
        private String mainFolderName;
        private String mainGuid;
        private String mainCreateUserName;
        private String mainColumnName;
        private String mainResourcesId;
        /**
         * Timestamps such as this one, mainCreateTime and mainLastModifyTime are kept as raw
         * strings and are not parsed here, so comparing them as Strings orders them by characters,
         * not by time.
         */
        private String mainSubmitTime;
        private int    mainStatus;
        private String mainCreateTime;
        private int    hjIsComment;
        private String mainColumnId;
        private String mainAuthor;
        private String mainSummary;
        /**
         * mainType is an int while mainChosenType is a String; they are unrelated fields with
         * separate accessors, and neither is derived from the other.
         */
        private int    mainType;
        private String hjColumnId;
        private String mainLastModifyTime;
        private String mainHeader;
        private String mainLastModifier;
        private String mainFolderId;
        private String mainSystemId;
        private int    misStatus;
        private String tenantId;
        /**
         * Content bodies such as this one and cmsH5Content are single strings with no size limit
         * enforced here; because String is immutable, the reference that is stored and returned
         * can be shared without copying.
         */
        private String mainTextContent;
        private String cmsLowImage;
        private String mainKeyWords;
        private String cmsSubtitle;
        private String cmsH5Content;
        private String mainSources;
        private String mainChosenType;

        /**
         * Accessor order does not follow field order: mainSources and mainTextContent come first
         * and mainChosenType comes last. Getters and setters pair with fields only by name, so
         * reordering them changes nothing.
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

        public String getCmsH5Content() {
            return cmsH5Content;
        }

        public void setCmsH5Content(String cmsH5Content) {
            this.cmsH5Content = cmsH5Content;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }
    }
}

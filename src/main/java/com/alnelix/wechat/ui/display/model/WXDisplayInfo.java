/*
 * Wraps one response in an envelope made of a message string, a boolean status and a single
 * DataBean payload, with no logic beyond getters and setters. DataBean is a flat static nested
 * class of strings and ints: identifiers, times, text bodies, status codes, reserve slots and
 * fields with a wc prefix. A caller builds each object with the implicit no-argument constructor
 * and fills it through setters in any order. Nothing is derived, validated or cross-checked, so
 * unset strings and data stay null, ints stay 0 and status stays false.
 */
package com.alnelix.wechat.ui.display.model;

public class WXDisplayInfo {

    private String msg;
    /**
     * The payload is null until setData is called, and false is also the default status, so this
     * class cannot show whether status was set to false or never set at all.
     */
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

    /**
     * The boolean getter uses the is prefix, so under JavaBean naming the property is called
     * status, which matches the field.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without a WXDisplayInfo instance; the envelope holds
     * exactly one of it, unlike WXHistoryInfo, whose data is a list.
     */
    public static class DataBean {

        /**
         * The five mainStrReserve slots are plain Strings that this class gives no meaning; they
         * are declared out of numeric order, and that order has no effect on behaviour.
         */
        private String mainStrReserve4;
        private String mainStrReserve5;
        /**
         * Creation, last-modify and submit times are raw Strings with no parsing, so no order
         * between them is enforced; a last-modify time earlier than the creation time is accepted.
         */
        private String mainCreateTime;
        private String mainLastModifyTime;
        private String mainStrReserve2;
        /**
         * The mainIs fields are ints with no range check, and they default to 0 when not set.
         */
        private int mainIsImport;
        private int mainType;
        private String mainCreateUserId;
        private String mainStrReserve3;
        private String mainSubmitTime;
        private int mainIsDeleted;
        private String mainAuthor;
        private String mainStrReserve1;
        /**
         * misStatus, mainStatus and mainCensorState are three independent ints; none is derived
         * from another, and no setter keeps them consistent.
         */
        private int misStatus;
        private String mainChosenType;
        private String tenantId;
        private String mainLastModifier;
        private String mainColumnId;
        /**
         * Identifiers are stored as given, with no check for null, empty or duplicate values.
         */
        private String mainGuid;
        private String mainResourcesId;
        private int mainIsDistribute;
        private int mainStatus;
        private String mainKeyWords;
        private String mainSummary;
        private String mainFolderId;
        private String mainCreateUserName;
        /**
         * Names and ids come in pairs (column, folder, creating user), and each half is set
         * separately, so nothing keeps a name in step with its id.
         */
        private String mainColumnName;
        private String mainSystemId;
        private String mainFolderName;
        private int mainCensorState;
        private String wcLowImage;
        /**
         * This is an int while wcLowImage is a String; the two are independent fields.
         */
        private int wcLowImageH5;
        private String wcNickname;
        private String wcGuid;
        private String mainHeader;
        /**
         * Text bodies such as this one and wcH5Content are returned exactly as they were set, with
         * no escaping or trimming, so any markup a caller stores comes back out unchanged.
         */
        private String mainTextContent;
        private int mainIsOriginal;
        private String wcSourceUrl;
        private String mainSources;
        private String wcH5Content;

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

        public String getMainStrReserve4() {
            return mainStrReserve4;
        }

        public void setMainStrReserve4(String mainStrReserve4) {
            this.mainStrReserve4 = mainStrReserve4;
        }

        public String getMainStrReserve5() {
            return mainStrReserve5;
        }

        public void setMainStrReserve5(String mainStrReserve5) {
            this.mainStrReserve5 = mainStrReserve5;
        }

        public String getMainCreateTime() {
            return mainCreateTime;
        }

        public void setMainCreateTime(String mainCreateTime) {
            this.mainCreateTime = mainCreateTime;
        }

        public String getMainLastModifyTime() {
            return mainLastModifyTime;
        }

        public void setMainLastModifyTime(String mainLastModifyTime) {
            this.mainLastModifyTime = mainLastModifyTime;
        }

        public String getMainStrReserve2() {
            return mainStrReserve2;
        }

        public void setMainStrReserve2(String mainStrReserve2) {
            this.mainStrReserve2 = mainStrReserve2;
        }

        public int getMainIsImport() {
            return mainIsImport;
        }

        public void setMainIsImport(int mainIsImport) {
            this.mainIsImport = mainIsImport;
        }

        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        public String getMainCreateUserId() {
            return mainCreateUserId;
        }

        public void setMainCreateUserId(String mainCreateUserId) {
            this.mainCreateUserId = mainCreateUserId;
        }

        public String getMainStrReserve3() {
            return mainStrReserve3;
        }

        public void setMainStrReserve3(String mainStrReserve3) {
            this.mainStrReserve3 = mainStrReserve3;
        }

        public String getMainSubmitTime() {
            return mainSubmitTime;
        }

        public void setMainSubmitTime(String mainSubmitTime) {
            this.mainSubmitTime = mainSubmitTime;
        }

        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        public void setMainIsDeleted(int mainIsDeleted) {
            this.mainIsDeleted = mainIsDeleted;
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

        public int getMisStatus() {
            return misStatus;
        }

        public void setMisStatus(int misStatus) {
            this.misStatus = misStatus;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getMainLastModifier() {
            return mainLastModifier;
        }

        public void setMainLastModifier(String mainLastModifier) {
            this.mainLastModifier = mainLastModifier;
        }

        public String getMainColumnId() {
            return mainColumnId;
        }

        public void setMainColumnId(String mainColumnId) {
            this.mainColumnId = mainColumnId;
        }

        public String getMainGuid() {
            return mainGuid;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        public String getMainResourcesId() {
            return mainResourcesId;
        }

        public void setMainResourcesId(String mainResourcesId) {
            this.mainResourcesId = mainResourcesId;
        }

        public int getMainIsDistribute() {
            return mainIsDistribute;
        }

        public void setMainIsDistribute(int mainIsDistribute) {
            this.mainIsDistribute = mainIsDistribute;
        }

        public int getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(int mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getMainKeyWords() {
            return mainKeyWords;
        }

        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }

        public String getMainSummary() {
            return mainSummary;
        }

        public void setMainSummary(String mainSummary) {
            this.mainSummary = mainSummary;
        }

        public String getMainFolderId() {
            return mainFolderId;
        }

        public void setMainFolderId(String mainFolderId) {
            this.mainFolderId = mainFolderId;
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

        public String getMainSystemId() {
            return mainSystemId;
        }

        public void setMainSystemId(String mainSystemId) {
            this.mainSystemId = mainSystemId;
        }

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        public int getMainCensorState() {
            return mainCensorState;
        }

        public void setMainCensorState(int mainCensorState) {
            this.mainCensorState = mainCensorState;
        }

        public String getWcLowImage() {
            return wcLowImage;
        }

        public void setWcLowImage(String wcLowImage) {
            this.wcLowImage = wcLowImage;
        }

        public int getWcLowImageH5() {
            return wcLowImageH5;
        }

        public void setWcLowImageH5(int wcLowImageH5) {
            this.wcLowImageH5 = wcLowImageH5;
        }

        public String getWcNickname() {
            return wcNickname;
        }

        public void setWcNickname(String wcNickname) {
            this.wcNickname = wcNickname;
        }

        public String getWcGuid() {
            return wcGuid;
        }

        public void setWcGuid(String wcGuid) {
            this.wcGuid = wcGuid;
        }

        public String getMainHeader() {
            return mainHeader;
        }

        /**
         * Under JavaBean rules a field becomes a property only through a get/set pair like this
         * one, so a new field added without accessors stays invisible to bean-based readers and
         * writers.
         */
        public void setMainHeader(String mainHeader) {
            this.mainHeader = mainHeader;
        }
    }
}

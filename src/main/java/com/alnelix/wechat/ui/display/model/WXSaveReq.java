/*
 * Holds one flat set of forty-one values, each exposed through its own getter and setter with no
 * validation, conversion or derived state. Its fields match WXSaveInfo.DataBean name for name and
 * type for type, plus an extra String isAuto. A DataBean's values can therefore be carried into
 * this object by pairing each getter with the setter of the same name, then setting isAuto
 * separately. Strings start null and ints start 0 until their setters are called.
 */
package com.alnelix.wechat.ui.display.model;

public class WXSaveReq {

    /**
     * Held as a String rather than a boolean, so any text or null can be stored and nothing in
     * this class interprets it.
     */
    private String isAuto;
    private String mainAuthor;
    /**
     * int fields default to 0, so a request built without calling their setters carries 0 for each
     * of them, the same as an explicit 0.
     */
    private int mainCensorState;
    private String mainChosenType;
    private String mainColumnId;
    private String mainColumnName;
    /**
     * Times are plain strings with no parsing or format check; callers must agree on the text
     * format themselves.
     */
    private String mainCreateTime;
    private String mainCreateUserId;
    private String mainCreateUserName;
    private String mainFolderId;
    private String mainFolderName;
    private String mainGuid;
    private String mainHeader;
    /**
     * These Is-named fields are ints, so nothing here limits them to 0 or 1.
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
     * Five numbered String fields stored independently, each defaulting to null.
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
    /**
     * Kept apart from mainStatus; both are ints and setting one leaves the other as it was.
     */
    private int misStatus;
    private String tenantId;
    private String wcGuid;
    private String wcH5Content;
    private String wcLowImage;
    /**
     * An int, unlike the String wcLowImage above it, so it defaults to 0 rather than null.
     */
    private int wcLowImageH5;
    private String wcNickname;
    private String wcSourceUrl;

    /**
     * Because the field is a String, JavaBeans naming treats getIsAuto and setIsAuto as a property
     * named isAuto, not auto as a boolean isAuto() getter would give.
     */
    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getMainAuthor() {
        return mainAuthor;
    }

    public void setMainAuthor(String mainAuthor) {
        this.mainAuthor = mainAuthor;
    }

    public int getMainCensorState() {
        return mainCensorState;
    }

    public void setMainCensorState(int mainCensorState) {
        this.mainCensorState = mainCensorState;
    }

    public String getMainChosenType() {
        return mainChosenType;
    }

    public void setMainChosenType(String mainChosenType) {
        this.mainChosenType = mainChosenType;
    }

    public String getMainColumnId() {
        return mainColumnId;
    }

    public void setMainColumnId(String mainColumnId) {
        this.mainColumnId = mainColumnId;
    }

    public String getMainColumnName() {
        return mainColumnName;
    }

    public void setMainColumnName(String mainColumnName) {
        this.mainColumnName = mainColumnName;
    }

    public String getMainCreateTime() {
        return mainCreateTime;
    }

    public void setMainCreateTime(String mainCreateTime) {
        this.mainCreateTime = mainCreateTime;
    }

    public String getMainCreateUserId() {
        return mainCreateUserId;
    }

    public void setMainCreateUserId(String mainCreateUserId) {
        this.mainCreateUserId = mainCreateUserId;
    }

    public String getMainCreateUserName() {
        return mainCreateUserName;
    }

    public void setMainCreateUserName(String mainCreateUserName) {
        this.mainCreateUserName = mainCreateUserName;
    }

    public String getMainFolderId() {
        return mainFolderId;
    }

    public void setMainFolderId(String mainFolderId) {
        this.mainFolderId = mainFolderId;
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

    public String getMainHeader() {
        return mainHeader;
    }

    public void setMainHeader(String mainHeader) {
        this.mainHeader = mainHeader;
    }

    public int getMainIsDeleted() {
        return mainIsDeleted;
    }

    public void setMainIsDeleted(int mainIsDeleted) {
        this.mainIsDeleted = mainIsDeleted;
    }

    public int getMainIsDistribute() {
        return mainIsDistribute;
    }

    public void setMainIsDistribute(int mainIsDistribute) {
        this.mainIsDistribute = mainIsDistribute;
    }

    public int getMainIsImport() {
        return mainIsImport;
    }

    public void setMainIsImport(int mainIsImport) {
        this.mainIsImport = mainIsImport;
    }

    public int getMainIsOriginal() {
        return mainIsOriginal;
    }

    public void setMainIsOriginal(int mainIsOriginal) {
        this.mainIsOriginal = mainIsOriginal;
    }

    public String getMainKeyWords() {
        return mainKeyWords;
    }

    public void setMainKeyWords(String mainKeyWords) {
        this.mainKeyWords = mainKeyWords;
    }

    public String getMainLastModifier() {
        return mainLastModifier;
    }

    public void setMainLastModifier(String mainLastModifier) {
        this.mainLastModifier = mainLastModifier;
    }

    public String getMainLastModifyTime() {
        return mainLastModifyTime;
    }

    public void setMainLastModifyTime(String mainLastModifyTime) {
        this.mainLastModifyTime = mainLastModifyTime;
    }

    public String getMainResourcesId() {
        return mainResourcesId;
    }

    public void setMainResourcesId(String mainResourcesId) {
        this.mainResourcesId = mainResourcesId;
    }

    public String getMainSources() {
        return mainSources;
    }

    public void setMainSources(String mainSources) {
        this.mainSources = mainSources;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getMainStrReserve1() {
        return mainStrReserve1;
    }

    public void setMainStrReserve1(String mainStrReserve1) {
        this.mainStrReserve1 = mainStrReserve1;
    }

    public String getMainStrReserve2() {
        return mainStrReserve2;
    }

    public void setMainStrReserve2(String mainStrReserve2) {
        this.mainStrReserve2 = mainStrReserve2;
    }

    public String getMainStrReserve3() {
        return mainStrReserve3;
    }

    public void setMainStrReserve3(String mainStrReserve3) {
        this.mainStrReserve3 = mainStrReserve3;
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

    public String getMainSubmitTime() {
        return mainSubmitTime;
    }

    public void setMainSubmitTime(String mainSubmitTime) {
        this.mainSubmitTime = mainSubmitTime;
    }

    public String getMainSummary() {
        return mainSummary;
    }

    public void setMainSummary(String mainSummary) {
        this.mainSummary = mainSummary;
    }

    public String getMainSystemId() {
        return mainSystemId;
    }

    public void setMainSystemId(String mainSystemId) {
        this.mainSystemId = mainSystemId;
    }

    public String getMainTextContent() {
        return mainTextContent;
    }

    public void setMainTextContent(String mainTextContent) {
        this.mainTextContent = mainTextContent;
    }

    public int getMainType() {
        return mainType;
    }

    /**
     * Stores any int given, with no range check.
     */
    public void setMainType(int mainType) {
        this.mainType = mainType;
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

    public String getWcGuid() {
        return wcGuid;
    }

    public void setWcGuid(String wcGuid) {
        this.wcGuid = wcGuid;
    }

    public String getWcH5Content() {
        return wcH5Content;
    }

    public void setWcH5Content(String wcH5Content) {
        this.wcH5Content = wcH5Content;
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

    public String getWcSourceUrl() {
        return wcSourceUrl;
    }

    /**
     * Like every setter here, it replaces the stored value outright, including with null.
     */
    public void setWcSourceUrl(String wcSourceUrl) {
        this.wcSourceUrl = wcSourceUrl;
    }
}

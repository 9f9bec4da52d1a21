/*
 * Carries 37 values for one record in a bean of private fields, each with one getter and one
 * setter, and has no constructor logic, validation or derived state. The field set matches
 * WBSaveInfo.DataBean in name and type, so a DataBean can become this object, or the reverse, by
 * passing each getter's value to the same-named setter. Fields stay null or 0 until set, and
 * setters store any value given. As a result, a partly filled object can't be told apart from one
 * whose values were deliberately set to those defaults.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * Fields here are declared in alphabetical order, while DataBean lists the same names in a
 * different order; the order doesn't affect the accessors or which values pair up.
 */
public class WBSaveReq {

    /**
     * A String, not a boolean, so the accessors are getIsAuto and setIsAuto and any text or null
     * is kept as given; copying it from DataBean needs no conversion because the types match.
     */
    private String isAuto;
    private String mainAuthor;
    /**
     * This and the other seven int fields default to 0, so an object built without calling their
     * setters holds 0 rather than an absent value; no range is enforced on any of them.
     */
    private int mainCensorState;
    private String mainChosenType;
    private String mainColumnId;
    private String mainColumnName;
    /**
     * Time values here, in mainLastModifyTime and in mainSubmitTime are Strings, kept in whatever
     * format the caller supplies; nothing parses them.
     */
    private String mainCreateTime;
    private String mainCreateUserId;
    private String mainCreateUserName;
    private String mainFolderId;
    private String mainFolderName;
    /**
     * Separate from mbGuid; nothing in this class links the two or checks either.
     */
    private String mainGuid;
    private String mainHeader;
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
     * The five reserve strings are independent and, like every String field here, stay null until
     * their setter is called.
     */
    private String mainStrReserve1;
    private String mainStrReserve2;
    private String mainStrReserve3;
    private String mainStrReserve4;
    private String mainStrReserve5;
    private String mainSubmitTime;
    private String mainSummary;
    private String mainSystemId;
    /**
     * Held unchanged: no trimming or length check, so empty text and null are both kept.
     */
    private String mainTextContent;
    private int mainType;
    private String mbGuid;
    private String mbLowImage;
    /**
     * Declared as an int, matching DataBean's misStatus, so the value copies across directly.
     */
    private int misStatus;
    private String tenantId;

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

    /**
     * Replaces any earlier content rather than appending, so after two calls only the second value
     * remains.
     */
    public void setMainTextContent(String mainTextContent) {
        this.mainTextContent = mainTextContent;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public String getMbGuid() {
        return mbGuid;
    }

    public void setMbGuid(String mbGuid) {
        this.mbGuid = mbGuid;
    }

    public String getMbLowImage() {
        return mbLowImage;
    }

    public void setMbLowImage(String mbLowImage) {
        this.mbLowImage = mbLowImage;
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
}

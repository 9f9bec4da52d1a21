/*
 * Carries one content record as a flat set of private fields, each with a plain getter and setter
 * that store and return the value unchanged. It has every field name and type of
 * CMSSaveInfo.DataBean plus mainCensorState, mainIsDistribute, mainIsOriginal, mainIsImport and
 * mainStrReserve1 through mainStrReserve5, making 44 fields in all. Unlike CMSSaveInfo, it has no
 * wrapping message or status. Nothing validates, converts or links the fields, so an instance
 * holds exactly what its caller set through setters.
 */
package com.alnelix.web.ui.display.model;

/**
 * Only the implicit public no-argument constructor exists, so a fresh instance has every String
 * field null and every int field 0. equals and hashCode come from Object, so two requests with
 * identical field values are still distinct keys in a hash-based collection.
 */
public class CMSSaveReq {


    /**
     * Each field shared with CMSSaveInfo.DataBean has the same Java type there. Values can
     * therefore be copied across by pairing each getter with the same-named setter, with no
     * conversion.
     */
    private String mainHeader;
    /**
     * Time fields in this class, namely this one, mainLastModifyTime and mainSubmitTime, are plain
     * strings with no parsing, so any format a caller sets is kept as is.
     */
    private String mainCreateTime;
    /**
     * This field defaults to 0, as do the other int fields here: mainIsDistribute, mainIsOriginal,
     * mainIsImport, mainIsDeleted, hjIsComment, hjReleaseType, misStatus, mainStatus and mainType.
     * An unset value is therefore indistinguishable from a deliberate 0.
     */
    private int mainCensorState;
    private String cmsSourceUrl;
    private String cmsSubtitle;
    private String cmsLowImage;
    private int mainType;
    private String mainSystemId;
    private String mainKeyWords;
    private String isAuto;
    private String mainGuid;
    private String mainAuthor;
    private int hjIsComment;
    private int hjReleaseType;
    private String mainCreateUserId;
    private String mainResourcesId;
    private int mainIsDistribute;
    private String cmsGuid;
    private int mainIsOriginal;
    /**
     * The five mainStrReserve fields are declared in the order 3, 2, 1, 5, 4. Each has its own
     * independent accessor pair, so that order has no effect on behaviour.
     */
    private String mainStrReserve3;
    private String mainStrReserve2;
    private String mainStrReserve1;
    private String hjColumnName;
    private int mainIsImport;
    private String mainSummary;
    private String mainStrReserve5;
    private String mainStrReserve4;
    private int mainIsDeleted;
    private String cmsH5Content;
    private String mainLastModifyTime;
    private String mainChosenType;
    private String mainSubmitTime;
    private String mainLastModifier;
    private String mainFolderId;
    private String hjColumnId;
    private int misStatus;
    private String tenantId;
    private String mainFolderName;
    private String mainSources;
    private String mainColumnName;
    private String mainColumnId;
    private String mainCreateUserName;
    private int mainStatus;
    private String mainTextContent;

    /**
     * Accessor order differs from field order. Bean property names come from the getter and setter
     * names, so moving a method changes nothing, while renaming one changes the property.
     */
    public String getMainCreateUserName() {
        return mainCreateUserName;
    }

    public void setMainCreateUserName(String mainCreateUserName) {
        this.mainCreateUserName = mainCreateUserName;
    }


    public String getMainSources() {
        return mainSources;
    }
    public void setMainSources(String mainSources) {
        this.mainSources = mainSources;
    }
    public String getMainHeader() {
        return mainHeader;
    }

    public void setMainHeader(String mainHeader) {
        this.mainHeader = mainHeader;
    }

    public String getMainCreateTime() {
        return mainCreateTime;
    }

    public void setMainCreateTime(String mainCreateTime) {
        this.mainCreateTime = mainCreateTime;
    }

    public int getMainCensorState() {
        return mainCensorState;
    }

    public void setMainCensorState(int mainCensorState) {
        this.mainCensorState = mainCensorState;
    }

    public String getCmsSourceUrl() {
        return cmsSourceUrl;
    }

    public void setCmsSourceUrl(String cmsSourceUrl) {
        this.cmsSourceUrl = cmsSourceUrl;
    }

    public String getCmsSubtitle() {
        return cmsSubtitle;
    }

    public void setCmsSubtitle(String cmsSubtitle) {
        this.cmsSubtitle = cmsSubtitle;
    }

    public String getCmsLowImage() {
        return cmsLowImage;
    }

    public void setCmsLowImage(String cmsLowImage) {
        this.cmsLowImage = cmsLowImage;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public String getMainSystemId() {
        return mainSystemId;
    }

    public void setMainSystemId(String mainSystemId) {
        this.mainSystemId = mainSystemId;
    }

    public String getMainKeyWords() {
        return mainKeyWords;
    }

    public void setMainKeyWords(String mainKeyWords) {
        this.mainKeyWords = mainKeyWords;
    }

    /**
     * The field is a String, so this getter uses get and the bean property is named isAuto rather
     * than auto.
     */
    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getMainGuid() {
        return mainGuid;
    }

    public void setMainGuid(String mainGuid) {
        this.mainGuid = mainGuid;
    }

    public String getMainAuthor() {
        return mainAuthor;
    }

    public void setMainAuthor(String mainAuthor) {
        this.mainAuthor = mainAuthor;
    }

    public int getHjIsComment() {
        return hjIsComment;
    }

    public void setHjIsComment(int hjIsComment) {
        this.hjIsComment = hjIsComment;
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

    public String getCmsGuid() {
        return cmsGuid;
    }

    public void setCmsGuid(String cmsGuid) {
        this.cmsGuid = cmsGuid;
    }

    public int getMainIsOriginal() {
        return mainIsOriginal;
    }

    public void setMainIsOriginal(int mainIsOriginal) {
        this.mainIsOriginal = mainIsOriginal;
    }

    /**
     * Returns whatever was last set, or null if nothing was; none of the reserve fields has a
     * default or fallback value.
     */
    public String getMainStrReserve3() {
        return mainStrReserve3;
    }

    public void setMainStrReserve3(String mainStrReserve3) {
        this.mainStrReserve3 = mainStrReserve3;
    }

    public String getMainStrReserve2() {
        return mainStrReserve2;
    }

    public void setMainStrReserve2(String mainStrReserve2) {
        this.mainStrReserve2 = mainStrReserve2;
    }

    public String getMainStrReserve1() {
        return mainStrReserve1;
    }

    public void setMainStrReserve1(String mainStrReserve1) {
        this.mainStrReserve1 = mainStrReserve1;
    }

    public String getHjColumnName() {
        return hjColumnName;
    }

    public void setHjColumnName(String hjColumnName) {
        this.hjColumnName = hjColumnName;
    }

    public int getMainIsImport() {
        return mainIsImport;
    }

    public void setMainIsImport(int mainIsImport) {
        this.mainIsImport = mainIsImport;
    }

    public String getMainSummary() {
        return mainSummary;
    }

    public void setMainSummary(String mainSummary) {
        this.mainSummary = mainSummary;
    }

    public String getMainStrReserve5() {
        return mainStrReserve5;
    }

    public void setMainStrReserve5(String mainStrReserve5) {
        this.mainStrReserve5 = mainStrReserve5;
    }

    public String getMainStrReserve4() {
        return mainStrReserve4;
    }

    public void setMainStrReserve4(String mainStrReserve4) {
        this.mainStrReserve4 = mainStrReserve4;
    }

    /**
     * Because this is an int rather than a boolean, any integer is accepted and kept; nothing in
     * this class restricts it to 0 or 1.
     */
    public int getMainIsDeleted() {
        return mainIsDeleted;
    }

    public void setMainIsDeleted(int mainIsDeleted) {
        this.mainIsDeleted = mainIsDeleted;
    }

    /**
     * Holds content as a single string that is returned unchanged, with no size bound or
     * transformation applied here.
     */
    public String getCmsH5Content() {
        return cmsH5Content;
    }

    public void setCmsH5Content(String cmsH5Content) {
        this.cmsH5Content = cmsH5Content;
    }

    public String getMainLastModifyTime() {
        return mainLastModifyTime;
    }

    public void setMainLastModifyTime(String mainLastModifyTime) {
        this.mainLastModifyTime = mainLastModifyTime;
    }

    public String getMainChosenType() {
        return mainChosenType;
    }

    public void setMainChosenType(String mainChosenType) {
        this.mainChosenType = mainChosenType;
    }

    public String getMainSubmitTime() {
        return mainSubmitTime;
    }

    public void setMainSubmitTime(String mainSubmitTime) {
        this.mainSubmitTime = mainSubmitTime;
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

    public String getHjColumnId() {
        return hjColumnId;
    }

    public void setHjColumnId(String hjColumnId) {
        this.hjColumnId = hjColumnId;
    }

    /**
     * Returned exactly as set; this class gives the value no meaning and does not check it against
     * mainStatus.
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

    public String getMainFolderName() {
        return mainFolderName;
    }

    public void setMainFolderName(String mainFolderName) {
        this.mainFolderName = mainFolderName;
    }

    public String getMainColumnName() {
        return mainColumnName;
    }

    public void setMainColumnName(String mainColumnName) {
        this.mainColumnName = mainColumnName;
    }

    public String getMainColumnId() {
        return mainColumnId;
    }

    public void setMainColumnId(String mainColumnId) {
        this.mainColumnId = mainColumnId;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getMainTextContent() {
        return mainTextContent;
    }

    /**
     * As with every setter in this class, null is accepted and overwrites the prior value, and a
     * later call silently replaces whatever was set earlier.
     */
    public void setMainTextContent(String mainTextContent) {
        this.mainTextContent = mainTextContent;
    }

}

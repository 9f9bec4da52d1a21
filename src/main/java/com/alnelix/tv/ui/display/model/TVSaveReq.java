/*
 * A mutable request object that carries one TV item's data as plain properties, in two prefix
 * groups, main and tv, plus isAuto and tenantId. Callers create it with the implicit no-argument
 * constructor, fill it through the setters and read it back through the getters. No method checks,
 * converts or links values. Each setter simply overwrites one field, and each getter returns that
 * field unchanged. Nothing is synchronized, so an instance shared across threads needs outside
 * coordination.
 */
package com.alnelix.tv.ui.display.model;

/**
 * Declares no constructor, equals, hashCode or toString, so two instances with equal field values
 * are still unequal under equals. Printing one shows only the default identity text.
 */
public class TVSaveReq {

    /**
     * isAuto is typed as a String rather than a boolean, so any text can be stored, and it stays
     * null until setIsAuto is called.
     */
    private String isAuto;
    private String mainAuthor;
    private String mainChosenType;
    private String mainColumnId;
    private String mainColumnName;
    /**
     * All time values in this class, such as create, last-modify, submit and estimate time, are
     * plain Strings. No format is parsed or checked, and no order between them is enforced.
     */
    private String mainCreateTime;
    private String mainCreateUserId;
    private String mainCreateUserName;
    private String mainFolderId;
    private String mainFolderName;
    private String mainGuid;
    private String mainHeader;
    /**
     * The explicit 0 is the same value Java already gives an int field, so a new instance reports
     * mainIsDeleted 0 until the setter changes it.
     */
    private int mainIsDeleted=0;
    private String mainKeyWords;
    private String mainLastModifier;
    private String mainLastModifyTime;
    private String mainResourcesId;
    private String mainSources;
    /**
     * mainStatus and mainType have no initializer, so they start at 0, and a stored 0 cannot be
     * told apart from one that was never set.
     */
    private int mainStatus;
    private String mainSubmitTime;
    private String mainSummary;
    private String mainSystemId;
    private String mainTextContent;
    private int mainType;
    /**
     * tenantId is a free String. Nothing here requires it or ties it to any other field.
     */
    private String tenantId;
    /**
     * This is the first of several int fields paired with a String twin ending in String, such as
     * tvActResourceType with tvActResourceTypeString, or tvAuditState with tvAuditStateString. The
     * class never derives one from the other, so each half must be set on its own.
     */
    private int tvActResourceType;
    private String tvActResourceTypeString;
    private String tvActual;
    private String tvAssistant;
    private int tvAuditState;
    private String tvAuditStateString;
    /**
     * tvBroadLength is a plain int with no unit conversion or range check, so negative values are
     * stored as given.
     */
    private int tvBroadLength;
    private String tvBroadTail;
    private String tvClipName;
    private String tvClipguid;
    /**
     * The clip trim points default to 0 and are never compared. For example, setTvCliptrimin(500)
     * followed by setTvCliptrimout(200) keeps both values, even though in is after out.
     */
    private int tvCliptrimin=0;
    private int tvCliptrimout=0;
    /**
     * tvClipurl is stored as raw text. It is not parsed as a URL, and tvClipguid is not checked
     * against it.
     */
    private String tvClipurl;
    private String tvContentH5;
    private String tvContentTail;
    private int tvDubState;
    private String tvDubStateString;
    private String tvDubman;
    private String tvEditor;
    private String tvEstimateColumn;
    /**
     * tvEstimateLength is held next to the flag tvIsUseEstimateLength and the measured
     * tvVideoLength. This class does not choose between them, so any choice must happen where the
     * values are read.
     */
    private int tvEstimateLength;
    private String tvEstimateTime;
    private String tvGuestman;
    private String tvGuid;
    /**
     * The explicit 0 matches the int default. The paired tvIsBaoboString still starts as null, so
     * the two disagree until both are set.
     */
    private int tvIsBaobo=0;
    private String tvIsBaoboString;
    private int tvIsBaopian;
    private String tvIsBaopianString;
    private int tvIsInbill;
    private String tvIsInbillString;
    /**
     * Unlike the neighbouring is-flags, tvIsManualLength has no String twin.
     */
    private int tvIsManualLength;
    private int tvIsUseEstimateLength;
    private String tvIsUseEstimateLengthString;
    private String tvLevel;
    private String tvParentGuid;
    private String tvReporter;
    private String tvSbfguid;
    /**
     * This second pair of trim points is independent of the clip trim pair above. It also defaults
     * to 0 and has no ordering check.
     */
    private int tvSbftrimin=0;
    private int tvSbftrimout=0;
    private String tvSbfurl;
    /**
     * tvSpecialType starts at 0, while its twin tvSpecialTypeString starts at null.
     */
    private int tvSpecialType=0;
    private String tvSpecialTypeString;
    private String tvSpeed;
    /**
     * Only reserve Strings numbered 3 to 5 exist. They are stored like every other field, with no
     * meaning attached here.
     */
    private String tvStrReserve3;
    private String tvStrReserve4;
    private String tvStrReserve5;
    private String tvSubtitle;
    private int tvTextState;
    private String tvTextStateString;
    private String tvType;
    /**
     * tvVideoLength and tvVideoState start at 0, so a fresh instance reports a zero length and
     * state 0 until the setters run.
     */
    private int tvVideoLength=0;
    private int tvVideoState=0;
    private String tvVideoStateString;
    private String tvVideoTail;


    /**
     * Under JavaBeans naming, this getter exposes the property isAuto, because the get prefix is
     * dropped and the next letter is lowercased.
     */
    public String getIsAuto() {
        return isAuto;
    }

    /**
     * Stores the reference as given, including null. No earlier value is kept.
     */
    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getMainAuthor() {
        return mainAuthor;
    }

    public void setMainAuthor(String mainAuthor) {
        this.mainAuthor = mainAuthor;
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

    /**
     * Returns an int rather than a boolean, so values other than 0 and 1 can come back if they
     * were set.
     */
    public int getMainIsDeleted() {
        return mainIsDeleted;
    }

    /**
     * Accepts any int. Nothing limits it to 0 or 1.
     */
    public void setMainIsDeleted(int mainIsDeleted) {
        this.mainIsDeleted = mainIsDeleted;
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

    /**
     * Accepts any int with no check against a known set of statuses.
     */
    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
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

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getTvActResourceType() {
        return tvActResourceType;
    }

    public void setTvActResourceType(int tvActResourceType) {
        this.tvActResourceType = tvActResourceType;
    }

    public String getTvActResourceTypeString() {
        return tvActResourceTypeString;
    }

    public void setTvActResourceTypeString(String tvActResourceTypeString) {
        this.tvActResourceTypeString = tvActResourceTypeString;
    }

    public String getTvActual() {
        return tvActual;
    }

    public void setTvActual(String tvActual) {
        this.tvActual = tvActual;
    }

    public String getTvAssistant() {
        return tvAssistant;
    }

    public void setTvAssistant(String tvAssistant) {
        this.tvAssistant = tvAssistant;
    }

    public int getTvAuditState() {
        return tvAuditState;
    }

    /**
     * Changes only the numeric audit state. A caller that also shows tvAuditStateString must
     * update it separately, or the two will disagree.
     */
    public void setTvAuditState(int tvAuditState) {
        this.tvAuditState = tvAuditState;
    }

    public String getTvAuditStateString() {
        return tvAuditStateString;
    }

    public void setTvAuditStateString(String tvAuditStateString) {
        this.tvAuditStateString = tvAuditStateString;
    }

    public int getTvBroadLength() {
        return tvBroadLength;
    }

    /**
     * Stores the value as is. Nothing recomputes it from the video length or trim points.
     */
    public void setTvBroadLength(int tvBroadLength) {
        this.tvBroadLength = tvBroadLength;
    }

    public String getTvBroadTail() {
        return tvBroadTail;
    }

    public void setTvBroadTail(String tvBroadTail) {
        this.tvBroadTail = tvBroadTail;
    }

    public String getTvClipName() {
        return tvClipName;
    }

    public void setTvClipName(String tvClipName) {
        this.tvClipName = tvClipName;
    }

    public String getTvClipguid() {
        return tvClipguid;
    }

    public void setTvClipguid(String tvClipguid) {
        this.tvClipguid = tvClipguid;
    }

    public int getTvCliptrimin() {
        return tvCliptrimin;
    }

    /**
     * Nothing here clamps the trim-in point or checks it against tvCliptrimout or tvVideoLength.
     */
    public void setTvCliptrimin(int tvCliptrimin) {
        this.tvCliptrimin = tvCliptrimin;
    }

    public int getTvCliptrimout() {
        return tvCliptrimout;
    }

    /**
     * Accepts any int, including one smaller than the current trim-in point.
     */
    public void setTvCliptrimout(int tvCliptrimout) {
        this.tvCliptrimout = tvCliptrimout;
    }

    public String getTvClipurl() {
        return tvClipurl;
    }

    public void setTvClipurl(String tvClipurl) {
        this.tvClipurl = tvClipurl;
    }

    public String getTvContentH5() {
        return tvContentH5;
    }

    public void setTvContentH5(String tvContentH5) {
        this.tvContentH5 = tvContentH5;
    }

    public String getTvContentTail() {
        return tvContentTail;
    }

    public void setTvContentTail(String tvContentTail) {
        this.tvContentTail = tvContentTail;
    }

    public int getTvDubState() {
        return tvDubState;
    }

    public void setTvDubState(int tvDubState) {
        this.tvDubState = tvDubState;
    }

    public String getTvDubStateString() {
        return tvDubStateString;
    }

    public void setTvDubStateString(String tvDubStateString) {
        this.tvDubStateString = tvDubStateString;
    }

    public String getTvDubman() {
        return tvDubman;
    }

    public void setTvDubman(String tvDubman) {
        this.tvDubman = tvDubman;
    }

    public String getTvEditor() {
        return tvEditor;
    }

    public void setTvEditor(String tvEditor) {
        this.tvEditor = tvEditor;
    }

    public String getTvEstimateColumn() {
        return tvEstimateColumn;
    }

    public void setTvEstimateColumn(String tvEstimateColumn) {
        this.tvEstimateColumn = tvEstimateColumn;
    }

    public int getTvEstimateLength() {
        return tvEstimateLength;
    }

    /**
     * Stores the estimate length alone. tvIsUseEstimateLength is not changed to match.
     */
    public void setTvEstimateLength(int tvEstimateLength) {
        this.tvEstimateLength = tvEstimateLength;
    }

    public String getTvEstimateTime() {
        return tvEstimateTime;
    }

    public void setTvEstimateTime(String tvEstimateTime) {
        this.tvEstimateTime = tvEstimateTime;
    }

    public String getTvGuestman() {
        return tvGuestman;
    }

    public void setTvGuestman(String tvGuestman) {
        this.tvGuestman = tvGuestman;
    }

    public String getTvGuid() {
        return tvGuid;
    }

    public void setTvGuid(String tvGuid) {
        this.tvGuid = tvGuid;
    }

    public int getTvIsBaobo() {
        return tvIsBaobo;
    }

    /**
     * Any int is kept. The getter returns it unchanged, and the String twin is left alone.
     */
    public void setTvIsBaobo(int tvIsBaobo) {
        this.tvIsBaobo = tvIsBaobo;
    }

    public String getTvIsBaoboString() {
        return tvIsBaoboString;
    }

    public void setTvIsBaoboString(String tvIsBaoboString) {
        this.tvIsBaoboString = tvIsBaoboString;
    }

    public int getTvIsBaopian() {
        return tvIsBaopian;
    }

    public void setTvIsBaopian(int tvIsBaopian) {
        this.tvIsBaopian = tvIsBaopian;
    }

    public String getTvIsBaopianString() {
        return tvIsBaopianString;
    }

    public void setTvIsBaopianString(String tvIsBaopianString) {
        this.tvIsBaopianString = tvIsBaopianString;
    }

    public int getTvIsInbill() {
        return tvIsInbill;
    }

    public void setTvIsInbill(int tvIsInbill) {
        this.tvIsInbill = tvIsInbill;
    }

    public String getTvIsInbillString() {
        return tvIsInbillString;
    }

    public void setTvIsInbillString(String tvIsInbillString) {
        this.tvIsInbillString = tvIsInbillString;
    }

    public int getTvIsManualLength() {
        return tvIsManualLength;
    }

    public void setTvIsManualLength(int tvIsManualLength) {
        this.tvIsManualLength = tvIsManualLength;
    }

    public int getTvIsUseEstimateLength() {
        return tvIsUseEstimateLength;
    }

    /**
     * The flag is stored without touching tvIsUseEstimateLengthString or any length field.
     */
    public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
        this.tvIsUseEstimateLength = tvIsUseEstimateLength;
    }

    public String getTvIsUseEstimateLengthString() {
        return tvIsUseEstimateLengthString;
    }

    public void setTvIsUseEstimateLengthString(String tvIsUseEstimateLengthString) {
        this.tvIsUseEstimateLengthString = tvIsUseEstimateLengthString;
    }

    public String getTvLevel() {
        return tvLevel;
    }

    public void setTvLevel(String tvLevel) {
        this.tvLevel = tvLevel;
    }

    public String getTvParentGuid() {
        return tvParentGuid;
    }

    public void setTvParentGuid(String tvParentGuid) {
        this.tvParentGuid = tvParentGuid;
    }

    public String getTvReporter() {
        return tvReporter;
    }

    public void setTvReporter(String tvReporter) {
        this.tvReporter = tvReporter;
    }

    public String getTvSbfguid() {
        return tvSbfguid;
    }

    public void setTvSbfguid(String tvSbfguid) {
        this.tvSbfguid = tvSbfguid;
    }

    public int getTvSbftrimin() {
        return tvSbftrimin;
    }

    /**
     * This trim setter has the same rules as the clip trim setters: no clamping and no ordering
     * check.
     */
    public void setTvSbftrimin(int tvSbftrimin) {
        this.tvSbftrimin = tvSbftrimin;
    }

    public int getTvSbftrimout() {
        return tvSbftrimout;
    }

    public void setTvSbftrimout(int tvSbftrimout) {
        this.tvSbftrimout = tvSbftrimout;
    }

    public String getTvSbfurl() {
        return tvSbfurl;
    }

    public void setTvSbfurl(String tvSbfurl) {
        this.tvSbfurl = tvSbfurl;
    }

    public int getTvSpecialType() {
        return tvSpecialType;
    }

    /**
     * Changes only the numeric special type. tvSpecialTypeString keeps its old value.
     */
    public void setTvSpecialType(int tvSpecialType) {
        this.tvSpecialType = tvSpecialType;
    }

    public String getTvSpecialTypeString() {
        return tvSpecialTypeString;
    }

    public void setTvSpecialTypeString(String tvSpecialTypeString) {
        this.tvSpecialTypeString = tvSpecialTypeString;
    }

    public String getTvSpeed() {
        return tvSpeed;
    }

    public void setTvSpeed(String tvSpeed) {
        this.tvSpeed = tvSpeed;
    }

    public String getTvStrReserve3() {
        return tvStrReserve3;
    }

    public void setTvStrReserve3(String tvStrReserve3) {
        this.tvStrReserve3 = tvStrReserve3;
    }

    public String getTvStrReserve4() {
        return tvStrReserve4;
    }

    public void setTvStrReserve4(String tvStrReserve4) {
        this.tvStrReserve4 = tvStrReserve4;
    }

    public String getTvStrReserve5() {
        return tvStrReserve5;
    }

    public void setTvStrReserve5(String tvStrReserve5) {
        this.tvStrReserve5 = tvStrReserve5;
    }

    public String getTvSubtitle() {
        return tvSubtitle;
    }

    public void setTvSubtitle(String tvSubtitle) {
        this.tvSubtitle = tvSubtitle;
    }

    public int getTvTextState() {
        return tvTextState;
    }

    public void setTvTextState(int tvTextState) {
        this.tvTextState = tvTextState;
    }

    public String getTvTextStateString() {
        return tvTextStateString;
    }

    public void setTvTextStateString(String tvTextStateString) {
        this.tvTextStateString = tvTextStateString;
    }

    public String getTvType() {
        return tvType;
    }

    public void setTvType(String tvType) {
        this.tvType = tvType;
    }

    public int getTvVideoLength() {
        return tvVideoLength;
    }

    /**
     * Accepts any int, including negatives. No other length field is updated.
     */
    public void setTvVideoLength(int tvVideoLength) {
        this.tvVideoLength = tvVideoLength;
    }

    public int getTvVideoState() {
        return tvVideoState;
    }

    /**
     * Changes only the numeric video state. tvVideoStateString must be set on its own.
     */
    public void setTvVideoState(int tvVideoState) {
        this.tvVideoState = tvVideoState;
    }

    public String getTvVideoStateString() {
        return tvVideoStateString;
    }

    public void setTvVideoStateString(String tvVideoStateString) {
        this.tvVideoStateString = tvVideoStateString;
    }

    public String getTvVideoTail() {
        return tvVideoTail;
    }

    /**
     * Like every setter in the class, this overwrites the field with the given reference, null
     * included. It returns nothing, so calls cannot be chained.
     */
    public void setTvVideoTail(String tvVideoTail) {
        this.tvVideoTail = tvVideoTail;
    }



}

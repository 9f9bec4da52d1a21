/*
 * Holds one response envelope for bill items: a message, a boolean status and a list of DataBean
 * rows, each row a flat record of strings and ints. Nothing here computes, validates or converts:
 * every accessor reads or writes exactly one field, so a value comes back exactly as it was
 * stored. A caller builds an instance with the implicit no-argument constructor, fills it through
 * the setters, then walks the rows returned by getData. Fields that are never set keep Java
 * defaults: null for strings and the list, 0 for ints, and false for status.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

/**
 * The three envelope fields are independent. A true status does not imply a non-null data list or
 * an empty msg, so a reader has to check each one on its own.
 */
public class BillItemInfo {

    private String msg;
    /**
     * Primitive, so a status that was never set reads as false, exactly like an explicit false;
     * the two cases cannot be told apart.
     */
    private boolean status;
    /**
     * Null until setData runs; after that it holds whatever list reference was passed in, with no
     * copy made.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Uses the is- prefix that JavaBeans naming gives boolean properties, so the property is seen
     * as status rather than isStatus.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored reference itself, so adding or removing rows through the result changes
     * this envelope's list. A null result means no list was set, or null was passed to setData.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to that list also show
     * through getData; passing null clears it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bill item row. The class is static, so rows can be created without an outer BillItemInfo
     * and hold no link back to an envelope.
     */
    public static class DataBean {

        /**
         * Fields named with Guid or Id are plain Strings with no format check; null, an empty
         * string or any text is stored unchanged.
         */
        private String biBillGuid;
        private String billitemGuid;
        private String biTvGuid;
        /**
         * Pairs with tvCliptrimin. The class never requires in to be at most out, so in 500 with
         * out 100 is stored as given, and any ordering rule belongs to the code that reads the
         * pair.
         */
        private int tvCliptrimout;
        /**
         * Int fields like this one have no range check: any int, negative values included, is
         * stored. An unset one reads as 0, the same as an explicit 0.
         */
        private int biBroadType;
        private int biAdjustLength;
        private String tvAssistant;
        private String tvBroadTail;
        private String tvContentTail;
        /**
         * One of five biStrReserve strings (1 to 5); each is set and read on its own, and none is
         * derived from another.
         */
        private String biStrReserve1;
        private String tvLevel;
        /**
         * The int length fields here (tvBroadLength, tvVideoLength, tvEstimateLength, biLength,
         * biAdjustLength) are stored separately and never combined or converted by this class.
         */
        private int tvBroadLength;
        private String tenantId;
        /**
         * Kept as a String, not a number, so setting it does no parsing; the text "1.5" comes back
         * as the same text.
         */
        private String tvSpeed;
        /**
         * Has a companion tvVideoStateString that is never synchronised with it. After
         * setTvVideoState(3), getTvVideoStateString still returns its earlier value, which may be
         * null.
         */
        private int tvVideoState;
        private int biIsFloat;
        private int tvCliptrimin;
        private String biActualId;
        private String tvDubman;
        private int tvDubState;
        /**
         * tvClipguid, tvClipurl and tvClipName are separate fields, and nothing keeps them
         * consistent with one another.
         */
        private String tvClipguid;
        private String tvContentH5;
        private String tvVideoTail;
        private String tvClipurl;
        /**
         * Fields named with Is, here and below, are ints rather than booleans, so values other
         * than 0 and 1 are stored and returned too; this class attaches no meaning to any value.
         */
        private int tvIsBaobo;
        private int tvTextState;
        private String tvEstimateColumn;
        /**
         * Another int/String pair with tvAuditStateString. Writing either one leaves the other
         * untouched.
         */
        private int tvAuditState;
        private String tvAuditStateString;
        private String tvDubStateString;
        private String tvEditor;
        private String tvVideoStateString;
        private String tvReporter;
        private int tvActResourceType;
        private String tvActResourceTypeString;
        private int tvIsInbill;
        /**
         * An int kept apart from tvEstimateLength. getTvEstimateLength returns its stored value
         * whatever this field holds, so any choice between lengths is made outside this class.
         */
        private int tvIsUseEstimateLength;
        private int tvVideoLength;
        private String biStrReserve2;
        private String biStrReserve3;
        private String biStrReserve4;
        private String biStrReserve5;
        private String tvGuestman;
        private int biLength;
        private String tvIsInbillString;
        private int tvEstimateLength;
        private String tvParentGuid;
        private int tvSpecialType;
        private String tvType;
        private String mainColumnName;
        /**
         * Times here (tvEstimateTime, mainCreateTime, mainLastModifyTime, mainSubmitTime,
         * biStudioTime) are Strings with no parsing, so no format or time zone is applied.
         * Comparing two of them with String.compareTo orders them by characters, not by moment.
         */
        private String tvEstimateTime;
        private int tvIsBaopian;
        private String tvIsBaopianString;
        private String mainFolderId;
        private String mainFolderName;
        private String mainLastModifier;
        private String mainKeyWords;
        private String mainSummary;
        private String mainHeader;
        private String tvGuid;
        private String mainColumnId;
        /**
         * mainType is an int while tvType is a String; the class relates the two in no way.
         */
        private int mainType;
        private String mainGuid;
        private String mainCreateTime;
        private int mainStatus;
        private String mainCreateUserName;
        private String tvStrReserve3;
        private String tvStrReserve4;
        private String tvStrReserve5;
        /**
         * Stored verbatim: the setter does no trimming, escaping or length limiting, and
         * tvContentH5 is handled the same way.
         */
        private String mainTextContent;
        private String mainAuthor;
        private String mainLastModifyTime;
        private String mainCreateUserId;
        /**
         * tvSbfurl, tvSbfguid and the tvSbftrimin/tvSbftrimout pair follow the same no-check rules
         * as the clip fields: any strings, any ints, and no in-before-out ordering.
         */
        private String tvSbfurl;
        private int tvSbftrimin;
        private int tvSbftrimout;
        private String tvSbfguid;
        /**
         * biStudioTrimin and biStudioTrimout likewise accept any pair of ints, including in
         * greater than out.
         */
        private int biStudioTrimin;
        private int biStudioTrimout;
        private String biStudioTime;
        private String mainResourcesId;
        private String mainSystemId;
        private String mainChosenType;
        private String mainSources;
        private String tvSpecialTypeString;
        private String tvActual;
        private String tvSubtitle;
        private String tvIsUseEstimateLengthString;
        private String tvIsBaoboString;

        /**
         * An int named with Is that no length getter consults; setting it changes only this field.
         */
        private int tvIsManualLength;
        private String mainSubmitTime;
        private String tvTextStateString;
        /**
         * Setting this only changes the int. The row is not removed from any list holding it, so
         * readers that skip deleted rows must test this value themselves.
         */
        private int mainIsDeleted;
        private int biIsBroadcast;
        private int biPlayType;

        /**
         * Accessors below follow no particular order relative to the fields. Each getter returns
         * its own field, and each setter overwrites only its own field with no side effects.
         */
        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        /**
         * Returns the stored text even when it no longer matches getTvDubState, since the two are
         * set separately.
         */
        public String getTvDubStateString() {
            return tvDubStateString;
        }

        public void setTvDubStateString(String tvDubStateString) {
            this.tvDubStateString = tvDubStateString;
        }

        public int getBiStudioTrimin() {
            return biStudioTrimin;
        }

        public void setBiStudioTrimin(int biStudioTrimin) {
            this.biStudioTrimin = biStudioTrimin;
        }

        public String getTvActual() {
            return tvActual;
        }

        public void setTvActual(String tvActual) {
            this.tvActual = tvActual;
        }

        public String getTvClipguid() {
            return tvClipguid;
        }

        public void setTvClipguid(String tvClipguid) {
            this.tvClipguid = tvClipguid;
        }

        /**
         * A row that was never given this value returns 0, the int default.
         */
        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        public void setMainIsDeleted(int mainIsDeleted) {
            this.mainIsDeleted = mainIsDeleted;
        }

        public String getTvEditor() {
            return tvEditor;
        }

        public void setTvEditor(String tvEditor) {
            this.tvEditor = tvEditor;
        }

        public String getTvEstimateTime() {
            return tvEstimateTime;
        }

        public void setTvEstimateTime(String tvEstimateTime) {
            this.tvEstimateTime = tvEstimateTime;
        }

        public String getTvSpecialTypeString() {
            return tvSpecialTypeString;
        }

        public void setTvSpecialTypeString(String tvSpecialTypeString) {
            this.tvSpecialTypeString = tvSpecialTypeString;
        }

        /**
         * Returns biLength as stored; biAdjustLength is not added in.
         */
        public int getBiLength() {
            return biLength;
        }

        public void setBiLength(int biLength) {
            this.biLength = biLength;
        }

        public int getTvSpecialType() {
            return tvSpecialType;
        }

        public void setTvSpecialType(int tvSpecialType) {
            this.tvSpecialType = tvSpecialType;
        }

        public String getMainFolderName() {
            return mainFolderName;
        }

        public void setMainFolderName(String mainFolderName) {
            this.mainFolderName = mainFolderName;
        }

        public int getTvDubState() {
            return tvDubState;
        }

        public void setTvDubState(int tvDubState) {
            this.tvDubState = tvDubState;
        }

        public String getTvVideoStateString() {
            return tvVideoStateString;
        }

        public void setTvVideoStateString(String tvVideoStateString) {
            this.tvVideoStateString = tvVideoStateString;
        }

        public String getMainColumnName() {
            return mainColumnName;
        }

        public void setMainColumnName(String mainColumnName) {
            this.mainColumnName = mainColumnName;
        }

        public String getTvEstimateColumn() {
            return tvEstimateColumn;
        }

        public void setTvEstimateColumn(String tvEstimateColumn) {
            this.tvEstimateColumn = tvEstimateColumn;
        }

        public int getTvSbftrimin() {
            return tvSbftrimin;
        }

        public void setTvSbftrimin(int tvSbftrimin) {
            this.tvSbftrimin = tvSbftrimin;
        }

        public String getMainResourcesId() {
            return mainResourcesId;
        }

        public void setMainResourcesId(String mainResourcesId) {
            this.mainResourcesId = mainResourcesId;
        }

        public String getMainCreateTime() {
            return mainCreateTime;
        }

        public void setMainCreateTime(String mainCreateTime) {
            this.mainCreateTime = mainCreateTime;
        }

        public String getMainSummary() {
            return mainSummary;
        }

        public void setMainSummary(String mainSummary) {
            this.mainSummary = mainSummary;
        }

        public String getTvLevel() {
            return tvLevel;
        }

        public void setTvLevel(String tvLevel) {
            this.tvLevel = tvLevel;
        }

        public String getMainFolderId() {
            return mainFolderId;
        }

        public void setMainFolderId(String mainFolderId) {
            this.mainFolderId = mainFolderId;
        }

        /**
         * Returns the raw stored int with no check against getTvCliptrimin.
         */
        public int getTvCliptrimout() {
            return tvCliptrimout;
        }

        public void setTvCliptrimout(int tvCliptrimout) {
            this.tvCliptrimout = tvCliptrimout;
        }

        public String getTvDubman() {
            return tvDubman;
        }

        public void setTvDubman(String tvDubman) {
            this.tvDubman = tvDubman;
        }

        public String getBiActualId() {
            return biActualId;
        }

        public void setBiActualId(String biActualId) {
            this.biActualId = biActualId;
        }

        public String getTvType() {
            return tvType;
        }

        public void setTvType(String tvType) {
            this.tvType = tvType;
        }

        public String getTvGuestman() {
            return tvGuestman;
        }

        public void setTvGuestman(String tvGuestman) {
            this.tvGuestman = tvGuestman;
        }

        public int getTvSbftrimout() {
            return tvSbftrimout;
        }

        public void setTvSbftrimout(int tvSbftrimout) {
            this.tvSbftrimout = tvSbftrimout;
        }

        /**
         * Read on its own; no other getter in this class changes its result based on this value.
         */
        public int getTvIsUseEstimateLength() {
            return tvIsUseEstimateLength;
        }

        public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
            this.tvIsUseEstimateLength = tvIsUseEstimateLength;
        }

        public int getTvVideoLength() {
            return tvVideoLength;
        }

        public void setTvVideoLength(int tvVideoLength) {
            this.tvVideoLength = tvVideoLength;
        }

        public String getTvAssistant() {
            return tvAssistant;
        }

        public void setTvAssistant(String tvAssistant) {
            this.tvAssistant = tvAssistant;
        }

        /**
         * Int, so a stored 2 comes back as 2 rather than being folded to true or false.
         */
        public int getTvIsInbill() {
            return tvIsInbill;
        }

        public void setTvIsInbill(int tvIsInbill) {
            this.tvIsInbill = tvIsInbill;
        }

        public int getTvVideoState() {
            return tvVideoState;
        }

        public void setTvVideoState(int tvVideoState) {
            this.tvVideoState = tvVideoState;
        }

        public int getTvIsBaopian() {
            return tvIsBaopian;
        }

        public void setTvIsBaopian(int tvIsBaopian) {
            this.tvIsBaopian = tvIsBaopian;
        }

        public String getBiStrReserve5() {
            return biStrReserve5;
        }

        public void setBiStrReserve5(String biStrReserve5) {
            this.biStrReserve5 = biStrReserve5;
        }

        public String getBiStrReserve4() {
            return biStrReserve4;
        }

        public void setBiStrReserve4(String biStrReserve4) {
            this.biStrReserve4 = biStrReserve4;
        }

        public String getBiStrReserve3() {
            return biStrReserve3;
        }

        public void setBiStrReserve3(String biStrReserve3) {
            this.biStrReserve3 = biStrReserve3;
        }

        public String getBiStrReserve2() {
            return biStrReserve2;
        }

        public void setBiStrReserve2(String biStrReserve2) {
            this.biStrReserve2 = biStrReserve2;
        }

        public String getTvSbfguid() {
            return tvSbfguid;
        }

        public void setTvSbfguid(String tvSbfguid) {
            this.tvSbfguid = tvSbfguid;
        }

        /**
         * The string is returned as given; it is not checked to be a well-formed URL.
         */
        public String getTvSbfurl() {
            return tvSbfurl;
        }


        public void setTvSbfurl(String tvSbfurl) {
            this.tvSbfurl = tvSbfurl;
        }


        public String getTvSubtitle() {
            return tvSubtitle;
        }


        public void setTvSubtitle(String tvSubtitle) {
            this.tvSubtitle = tvSubtitle;
        }


        public String getTvIsUseEstimateLengthString() {
            return tvIsUseEstimateLengthString;
        }

        public void setTvIsUseEstimateLengthString(String tvIsUseEstimateLengthString) {
            this.tvIsUseEstimateLengthString = tvIsUseEstimateLengthString;
        }


        public String getMainColumnId() {
            return mainColumnId;
        }


        public void setMainColumnId(String mainColumnId) {
            this.mainColumnId = mainColumnId;
        }


        public String getTvVideoTail() {
            return tvVideoTail;
        }


        public void setTvVideoTail(String tvVideoTail) {
            this.tvVideoTail = tvVideoTail;
        }


        public int getTvBroadLength() {
            return tvBroadLength;
        }


        public void setTvBroadLength(int tvBroadLength) {
            this.tvBroadLength = tvBroadLength;
        }

        public String getTvIsBaoboString() {
            return tvIsBaoboString;
        }


        public void setTvIsBaoboString(String tvIsBaoboString) {
            this.tvIsBaoboString = tvIsBaoboString;
        }


        public String getTvParentGuid() {
            return tvParentGuid;
        }


        public void setTvParentGuid(String tvParentGuid) {
            this.tvParentGuid = tvParentGuid;
        }


        /**
         * Returns the int code only; the text form lives in tvAuditStateString and is fetched
         * separately.
         */
        public int getTvAuditState() {
            return tvAuditState;
        }


        public void setTvAuditState(int tvAuditState) {
            this.tvAuditState = tvAuditState;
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


        public int getTvTextState() {
            return tvTextState;
        }


        public void setTvTextState(int tvTextState) {
            this.tvTextState = tvTextState;
        }


        public String getMainLastModifyTime() {
            return mainLastModifyTime;
        }


        public void setMainLastModifyTime(String mainLastModifyTime) {
            this.mainLastModifyTime = mainLastModifyTime;
        }


        /**
         * Named with Is but held as an int, so 0 is both the default and a storable value.
         */
        public int getBiIsFloat() {
            return biIsFloat;
        }


        public void setBiIsFloat(int biIsFloat) {
            this.biIsFloat = biIsFloat;
        }


        public String getTvStrReserve5() {
            return tvStrReserve5;
        }


        public void setTvStrReserve5(String tvStrReserve5) {
            this.tvStrReserve5 = tvStrReserve5;
        }


        public String getTenantId() {
            return tenantId;
        }


        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }


        public String getTvStrReserve4() {
            return tvStrReserve4;
        }


        public void setTvStrReserve4(String tvStrReserve4) {
            this.tvStrReserve4 = tvStrReserve4;
        }


        public String getTvStrReserve3() {
            return tvStrReserve3;
        }


        public void setTvStrReserve3(String tvStrReserve3) {
            this.tvStrReserve3 = tvStrReserve3;
        }


        public String getMainKeyWords() {
            return mainKeyWords;
        }


        public void setMainKeyWords(String mainKeyWords) {
            this.mainKeyWords = mainKeyWords;
        }


        public String getBiStudioTime() {
            return biStudioTime;
        }


        public void setBiStudioTime(String biStudioTime) {
            this.biStudioTime = biStudioTime;
        }


        public String getTvIsInbillString() {
            return tvIsInbillString;
        }


        public void setTvIsInbillString(String tvIsInbillString) {
            this.tvIsInbillString = tvIsInbillString;
        }


        public String getMainTextContent() {
            return mainTextContent;
        }


        public void setMainTextContent(String mainTextContent) {
            this.mainTextContent = mainTextContent;
        }


        /**
         * Returns the stored adjustment alone; biLength is left for the caller to combine with it
         * if needed.
         */
        public int getBiAdjustLength() {
            return biAdjustLength;
        }


        public void setBiAdjustLength(int biAdjustLength) {
            this.biAdjustLength = biAdjustLength;
        }


        public String getBillitemGuid() {
            return billitemGuid;
        }


        public void setBillitemGuid(String billitemGuid) {
            this.billitemGuid = billitemGuid;
        }


        public String getTvSpeed() {
            return tvSpeed;
        }


        public void setTvSpeed(String tvSpeed) {
            this.tvSpeed = tvSpeed;
        }


        public String getMainCreateUserId() {
            return mainCreateUserId;
        }

        public void setMainCreateUserId(String mainCreateUserId) {
            this.mainCreateUserId = mainCreateUserId;
        }

        public String getMainGuid() {
            return mainGuid;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        public String getBiStrReserve1() {
            return biStrReserve1;
        }

        public void setBiStrReserve1(String biStrReserve1) {
            this.biStrReserve1 = biStrReserve1;
        }

        public String getBiBillGuid() {
            return biBillGuid;
        }

        public void setBiBillGuid(String biBillGuid) {
            this.biBillGuid = biBillGuid;
        }

        /**
         * Returns the stored int; getTvEstimateLength and the other length getters ignore it.
         */
        public int getTvIsManualLength() {
            return tvIsManualLength;
        }

        public void setTvIsManualLength(int tvIsManualLength) {
            this.tvIsManualLength = tvIsManualLength;
        }

        public String getMainSubmitTime() {
            return mainSubmitTime;
        }

        public void setMainSubmitTime(String mainSubmitTime) {
            // Stores the text as given, so an empty string stays empty rather than becoming null.
            this.mainSubmitTime = mainSubmitTime;
        }

        public String getTvTextStateString() {
            return tvTextStateString;
        }

        public void setTvTextStateString(String tvTextStateString) {
            this.tvTextStateString = tvTextStateString;
        }

        public int getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(int mainStatus) {
            this.mainStatus = mainStatus;
        }

        public String getTvActResourceTypeString() {
            return tvActResourceTypeString;
        }

        public void setTvActResourceTypeString(String tvActResourceTypeString) {
            this.tvActResourceTypeString = tvActResourceTypeString;
        }

        public String getMainAuthor() {
            return mainAuthor;
        }

        public void setMainAuthor(String mainAuthor) {
            this.mainAuthor = mainAuthor;
        }

        public String getMainHeader() {
            return mainHeader;
        }

        public void setMainHeader(String mainHeader) {
            this.mainHeader = mainHeader;
        }

        public String getTvGuid() {
            return tvGuid;
        }

        public void setTvGuid(String tvGuid) {
            this.tvGuid = tvGuid;
        }

        public int getTvCliptrimin() {
            return tvCliptrimin;
        }

        public void setTvCliptrimin(int tvCliptrimin) {
            this.tvCliptrimin = tvCliptrimin;
        }

        public String getTvReporter() {
            return tvReporter;
        }

        public void setTvReporter(String tvReporter) {
            this.tvReporter = tvReporter;
        }

        public String getMainChosenType() {
            return mainChosenType;
        }

        public void setMainChosenType(String mainChosenType) {
            this.mainChosenType = mainChosenType;
        }

        public String getTvAuditStateString() {
            return tvAuditStateString;
        }

        public void setTvAuditStateString(String tvAuditStateString) {
            this.tvAuditStateString = tvAuditStateString;
        }

         /**
          * Reads a field declared further down. Java lets methods use a field before its textual
          * declaration, so the placement has no effect on behaviour.
          */
         public String getTvClipName() {
            return tvClipName;
        }

        public void setTvClipName(String tvClipName) {
            this.tvClipName = tvClipName;
        }

        /**
         * Declared after its accessors but, like every reference field in this row, it starts as
         * null when the row is created.
         */
        private String tvClipName;


        public int getBiStudioTrimout() {
            return biStudioTrimout;
        }

        /**
         * Accepts any int; nothing compares it with biStudioTrimin.
         */
        public void setBiStudioTrimout(int biStudioTrimout) {
            this.biStudioTrimout = biStudioTrimout;
        }

        public int getTvActResourceType() {
            return tvActResourceType;
        }

        public void setTvActResourceType(int tvActResourceType) {
            this.tvActResourceType = tvActResourceType;
        }

        public String getBiTvGuid() {
            return biTvGuid;
        }

        public void setBiTvGuid(String biTvGuid) {
            this.biTvGuid = biTvGuid;
        }

        public int getBiBroadType() {
            return biBroadType;
        }

        public void setBiBroadType(int biBroadType) {
            this.biBroadType = biBroadType;
        }

        /**
         * Int, not boolean: a stored value of 2 is returned as 2.
         */
        public int getBiIsBroadcast() {
            return biIsBroadcast;
        }

        public void setBiIsBroadcast(int biIsBroadcast) {
            this.biIsBroadcast = biIsBroadcast;
        }

        public String getMainCreateUserName() {
            return mainCreateUserName;
        }

        public void setMainCreateUserName(String mainCreateUserName) {
            this.mainCreateUserName = mainCreateUserName;
        }

        public int getMainType() {
            return mainType;
        }

        /**
         * Overwrites only mainType; tvType and the other type fields keep their earlier values.
         */
        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        public String getTvIsBaopianString() {
            return tvIsBaopianString;
        }

        public void setTvIsBaopianString(String tvIsBaopianString) {
            this.tvIsBaopianString = tvIsBaopianString;
        }

        public int getBiPlayType() {
            return biPlayType;
        }

        public void setBiPlayType(int biPlayType) {
            this.biPlayType = biPlayType;
        }

        /**
         * Returns the int flag as stored; tvIsBaoboString is not consulted or updated.
         */
        public int getTvIsBaobo() {
            return tvIsBaobo;
        }

        public void setTvIsBaobo(int tvIsBaobo) {
            this.tvIsBaobo = tvIsBaobo;
        }

        public String getMainLastModifier() {
            return mainLastModifier;
        }

        public void setMainLastModifier(String mainLastModifier) {
            this.mainLastModifier = mainLastModifier;
        }

        public String getMainSystemId() {
            return mainSystemId;
        }

        public void setMainSystemId(String mainSystemId) {
            this.mainSystemId = mainSystemId;
        }

        public String getTvBroadTail() {
            return tvBroadTail;
        }

        public void setTvBroadTail(String tvBroadTail) {
            this.tvBroadTail = tvBroadTail;
        }

        public String getTvContentTail() {
            return tvContentTail;
        }

        public void setTvContentTail(String tvContentTail) {
            this.tvContentTail = tvContentTail;
        }

        /**
         * Returns the stored estimate as is, whatever tvIsUseEstimateLength or tvIsManualLength
         * hold.
         */
        public int getTvEstimateLength() {
            return tvEstimateLength;
        }

        /**
         * Changes only this field, so tvBroadLength, biLength and the other lengths keep their
         * earlier values.
         */
        public void setTvEstimateLength(int tvEstimateLength) {
            this.tvEstimateLength = tvEstimateLength;
        }

    }
}

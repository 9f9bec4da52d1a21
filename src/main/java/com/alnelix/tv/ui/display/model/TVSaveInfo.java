/*
 * Holds the result of a save call as a plain mutable object: a message string, a boolean status
 * flag and a single nested DataBean record, each read and written only through a matching getter
 * and setter. DataBean carries a long flat set of text, identifier, time and integer fields for
 * one TV item, and it also only stores and returns values. Nothing in either class is computed,
 * validated, parsed or cross-checked. Every value a caller reads is exactly the last one written,
 * or the Java default if none was. Instances can be filled in any order and never become
 * read-only.
 */
package com.alnelix.tv.ui.display.model;

/**
 * The three top-level fields are independent of each other, so a false status does not clear data
 * or msg. A reader that sees status false while data is non-null has to decide for itself which of
 * them to act on.
 */
public class TVSaveInfo {

    /**
     * Null until setMsg runs; getMsg returns the same reference that was stored, with no trimming
     * or copying.
     */
    private String msg;
    /**
     * A single DataBean, not a collection, and null until setData is called. A chain such as
     * getData().getTvGuid() therefore throws NullPointerException when no payload was stored, so
     * callers must check getData() first.
     */
    private DataBean data;
    /**
     * A primitive boolean, so an instance whose status was never set reads as false. That default
     * looks the same as an explicit false.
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
     * Uses the is- prefix that the JavaBeans convention allows for boolean getters, so bean-based
     * tools see the property as status, the same name as the field.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Declared static, so a DataBean can be created on its own as new TVSaveInfo.DataBean() and
     * keeps no reference to any enclosing TVSaveInfo.
     */
    public static class DataBean {

        /**
         * A String rather than a boolean, so the JavaBeans is- shortcut does not apply. Its getter
         * is getIsAuto, which under that convention names the property isAuto.
         */
        private String isAuto;
        private String mainAuthor;
        private String mainChosenType;
        private String mainColumnId;
        private String mainColumnName;
        /**
         * Time values in this class are plain Strings that are never parsed. Comparing two of them
         * with compareTo orders them by time only if every producer writes the same fixed-width,
         * most-significant-field-first layout.
         */
        private String mainCreateTime;
        private String mainCreateUserId;
        private String mainCreateUserName;
        private String mainFolderId;
        private String mainFolderName;
        private String mainGuid;
        private String mainHeader;
        /**
         * Integer codes like this one default to 0 when never set, and that default cannot be told
         * apart from an explicit 0.
         */
        private int mainIsDeleted;
        private String mainKeyWords;
        private String mainLastModifier;
        private String mainLastModifyTime;
        private String mainResourcesId;
        private String mainSources;
        private int mainStatus;
        private String mainSubmitTime;
        private String mainSummary;
        private String mainSystemId;
        private String mainTextContent;
        private int mainType;
        private String tenantId;
        /**
         * Several int codes have a String companion: this pair, tvAuditState with
         * tvAuditStateString, tvDubState with tvDubStateString, and others below. Each side has
         * its own setter and neither one updates the other. After setTvAuditState(2), for example,
         * tvAuditStateString still holds whatever was last stored in it.
         */
        private int tvActResourceType;
        private String tvActResourceTypeString;
        private String tvActual;
        private String tvAssistant;
        private int tvAuditState;
        private String tvAuditStateString;
        /**
         * Lengths are plain ints and this class attaches no unit to them. Negative values are
         * accepted and kept as given.
         */
        private int tvBroadLength;
        private String tvBroadTail;
        private String tvClipName;
        private String tvClipguid;
        /**
         * The trim-in and trim-out values are stored separately, and nothing here requires in to
         * be at most out. A pair such as 500 and 200 is kept exactly as written.
         */
        private int tvCliptrimin;
        private int tvCliptrimout;
        private String tvClipurl;
        private String tvContentH5;
        private String tvContentTail;
        private int tvDubState;
        private String tvDubStateString;
        private String tvDubman;
        private String tvEditor;
        private String tvEstimateColumn;
        private int tvEstimateLength;
        private String tvEstimateTime;
        private String tvGuestman;
        private String tvGuid;
        private int tvIsBaobo;
        private String tvIsBaoboString;
        private int tvIsBaopian;
        private String tvIsBaopianString;
        private int tvIsInbill;
        private String tvIsInbillString;
        /**
         * Unlike several neighbouring flags, this int has no String companion, so any display text
         * for it has to come from outside this class.
         */
        private int tvIsManualLength;
        private int tvIsUseEstimateLength;
        private String tvIsUseEstimateLengthString;
        private String tvLevel;
        private String tvParentGuid;
        private String tvReporter;
        private String tvSbfguid;
        private int tvSbftrimin;
        private int tvSbftrimout;
        private String tvSbfurl;
        private int tvSpecialType;
        private String tvSpecialTypeString;
        private String tvSpeed;
        /**
         * The three reserve fields are stored and returned verbatim like every other field; this
         * class gives their content no fixed meaning.
         */
        private String tvStrReserve3;
        private String tvStrReserve4;
        private String tvStrReserve5;
        private String tvSubtitle;
        private int tvTextState;
        private String tvTextStateString;
        private String tvType;
        private int tvVideoLength;
        private int tvVideoState;
        private String tvVideoStateString;
        private String tvVideoTail;

        /**
         * Accessors are not in field-declaration order. Each getter only returns its field and
         * each setter only overwrites it, with no null, empty or range check.
         */
        public String getTvIsInbillString() {
            return tvIsInbillString;
        }

        public void setTvIsInbillString(String tvIsInbillString) {
            this.tvIsInbillString = tvIsInbillString;
        }

        public String getMainSources() {
            return mainSources;
        }

        public void setMainSources(String mainSources) {
            this.mainSources = mainSources;
        }

        public String getTvDubStateString() {
            return tvDubStateString;
        }

        public void setTvDubStateString(String tvDubStateString) {
            this.tvDubStateString = tvDubStateString;
        }

        public String getMainTextContent() {
            return mainTextContent;
        }

        public void setMainTextContent(String mainTextContent) {
            this.mainTextContent = mainTextContent;
        }

        public String getTvActual() {
            return tvActual;
        }

        public void setTvActual(String tvActual) {
            this.tvActual = tvActual;
        }

        public String getTvSpeed() {
            return tvSpeed;
        }

        public void setTvSpeed(String tvSpeed) {
            this.tvSpeed = tvSpeed;
        }

        public String getTvClipguid() {
            return tvClipguid;
        }

        public void setTvClipguid(String tvClipguid) {
            this.tvClipguid = tvClipguid;
        }

        /**
         * Returns the raw int, so any value round-trips unchanged, including ones other than 0 and
         * 1.
         */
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
         * Read together with getTvSpecialTypeString when both forms are needed, because the two
         * are set through separate calls and can disagree.
         */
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

        public String getMainGuid() {
            return mainGuid;
        }

        public void setMainGuid(String mainGuid) {
            this.mainGuid = mainGuid;
        }

        /**
         * The int half of the dub-state pair; setTvDubState leaves tvDubStateString as it was.
         */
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

        /**
         * A plain int with no boolean conversion, so callers decide which values count as set; the
         * field defaults to 0.
         */
        public int getTvIsManualLength() {
            return tvIsManualLength;
        }

        public void setTvIsManualLength(int tvIsManualLength) {
            this.tvIsManualLength = tvIsManualLength;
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

        public String getMainSubmitTime() {
            return mainSubmitTime;
        }

        public void setMainSubmitTime(String mainSubmitTime) {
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

        public String getMainCreateTime() {
            return mainCreateTime;
        }

        public void setMainCreateTime(String mainCreateTime) {
            this.mainCreateTime = mainCreateTime;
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

        public String getMainHeader() {
            return mainHeader;
        }

        public void setMainHeader(String mainHeader) {
            this.mainHeader = mainHeader;
        }

        public String getMainFolderId() {
            return mainFolderId;
        }

        public void setMainFolderId(String mainFolderId) {
            this.mainFolderId = mainFolderId;
        }

        public String getTvGuid() {
            return tvGuid;
        }

        public void setTvGuid(String tvGuid) {
            this.tvGuid = tvGuid;
        }

        /**
         * The clip trim-in value, paired with getTvCliptrimout below, and returned exactly as
         * stored.
         */
        public int getTvCliptrimin() {
            return tvCliptrimin;
        }

        public void setTvCliptrimin(int tvCliptrimin) {
            this.tvCliptrimin = tvCliptrimin;
        }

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

        public String getTvClipName() {
            return tvClipName;
        }

        public void setTvClipName(String tvClipName) {
            this.tvClipName = tvClipName;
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

        /**
         * Set separately from tvActResourceTypeString, so after setTvActResourceType the String
         * form still shows the previous text until its own setter runs.
         */
        public int getTvActResourceType() {
            return tvActResourceType;
        }

        public void setTvActResourceType(int tvActResourceType) {
            this.tvActResourceType = tvActResourceType;
        }

        public int getTvSbftrimout() {
            return tvSbftrimout;
        }

        public void setTvSbftrimout(int tvSbftrimout) {
            this.tvSbftrimout = tvSbftrimout;
        }

        /**
         * Nothing in this class reads this flag to choose between tvEstimateLength, tvVideoLength
         * and tvBroadLength. Any selection based on it happens in calling code.
         */
        public int getTvIsUseEstimateLength() {
            return tvIsUseEstimateLength;
        }

        public void setTvIsUseEstimateLength(int tvIsUseEstimateLength) {
            this.tvIsUseEstimateLength = tvIsUseEstimateLength;
        }

        /**
         * Kept apart from tvBroadLength and tvEstimateLength, and none of these three is derived
         * from another. Setting tvVideoLength to 90, for example, leaves the other two at their
         * old values.
         */
        public int getTvVideoLength() {
            return tvVideoLength;
        }

        public void setTvVideoLength(int tvVideoLength) {
            this.tvVideoLength = tvVideoLength;
        }

        /**
         * Returns the String field unchanged. It can be null when never set, and this getter never
         * reports false.
         */
        public String getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(String isAuto) {
            this.isAuto = isAuto;
        }

        public String getTvAssistant() {
            return tvAssistant;
        }

        public void setTvAssistant(String tvAssistant) {
            this.tvAssistant = tvAssistant;
        }

        /**
         * The int half of the tvIsInbill pair, whose String half has its accessors at the top of
         * this class. Changing one leaves the other as it was.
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

        public String getMainCreateUserName() {
            return mainCreateUserName;
        }

        public void setMainCreateUserName(String mainCreateUserName) {
            this.mainCreateUserName = mainCreateUserName;
        }

        public String getTvSbfguid() {
            return tvSbfguid;
        }

        public void setTvSbfguid(String tvSbfguid) {
            this.tvSbfguid = tvSbfguid;
        }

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

        /**
         * Returns the stored int as is; it is not computed from tvVideoLength, tvEstimateLength or
         * any tail field.
         */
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
         * The audit code is returned as stored, with no mapping to tvAuditStateString; a caller
         * needing the text must read that field separately.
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

        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

        /**
         * Returns the stored text verbatim, including any markup it contains, with no escaping
         * applied by this class.
         */
        public String getTvContentH5() {
            return tvContentH5;
        }

        public void setTvContentH5(String tvContentH5) {
            this.tvContentH5 = tvContentH5;
        }

        public String getTvIsBaopianString() {
            return tvIsBaopianString;
        }

        public void setTvIsBaopianString(String tvIsBaopianString) {
            this.tvIsBaopianString = tvIsBaopianString;
        }

        public int getTvTextState() {
            return tvTextState;
        }

        public void setTvTextState(int tvTextState) {
            this.tvTextState = tvTextState;
        }

        public int getTvIsBaobo() {
            return tvIsBaobo;
        }

        public void setTvIsBaobo(int tvIsBaobo) {
            this.tvIsBaobo = tvIsBaobo;
        }

        /**
         * The last-modify time is independent of mainCreateTime, and nothing keeps it equal to or
         * later than the create time.
         */
        public String getMainLastModifyTime() {
            return mainLastModifyTime;
        }

        public void setMainLastModifyTime(String mainLastModifyTime) {
            this.mainLastModifyTime = mainLastModifyTime;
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

        public String getTvStrReserve5() {
            return tvStrReserve5;
        }

        public void setTvStrReserve5(String tvStrReserve5) {
            this.tvStrReserve5 = tvStrReserve5;
        }

        /**
         * Returned as stored, so a null tenant is possible whenever the setter was never called.
         */
        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getTvBroadTail() {
            return tvBroadTail;
        }

        public void setTvBroadTail(String tvBroadTail) {
            this.tvBroadTail = tvBroadTail;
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

        public String getTvContentTail() {
            return tvContentTail;
        }

        public void setTvContentTail(String tvContentTail) {
            this.tvContentTail = tvContentTail;
        }

        /**
         * Defaults to 0 when never set, which is the same value an explicit 0 gives, so 0 alone
         * cannot show that no estimate was supplied.
         */
        public int getTvEstimateLength() {
            return tvEstimateLength;
        }

        /**
         * Overwrites the estimate without a range check, so a negative or zero length is stored as
         * given.
         */
        public void setTvEstimateLength(int tvEstimateLength) {
            this.tvEstimateLength = tvEstimateLength;
        }
    }
}

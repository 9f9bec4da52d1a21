/*
 * Holds one record wrapped in a reply-style envelope made of a text message, a boolean status and
 * a single nested DataBean that carries the record's values. The outer class and its static nested
 * DataBean are plain mutable holders with no logic. Every getter returns its field as stored, and
 * every setter overwrites the field with no checks, so the code that fills them decides their
 * content. Many values come in pairs of an int code and a matching String, and the two halves of
 * each pair are stored independently. Neither class declares a constructor, so both start from
 * Java defaults: null for objects, 0 for ints and false for the boolean.
 */
package com.alnelix.tv.ui.display.model;

/**
 * Object's equals, hashCode and toString are not overridden here. Two instances holding the same
 * values are therefore unequal under equals, and they print as object identities.
 */
public class TVDisplayInfo {

    /**
     * Stays null until setMsg is called, and nothing in this class derives it from status.
     */
    private String msg;
    /**
     * Holds a single DataBean, not a list, and stays null until setData is called. A chain such as
     * getData().getMainHeader() throws NullPointerException on an unfilled instance, so callers
     * must check it first.
     */
    private DataBean data;
    /**
     * Defaults to false, so an instance that was never filled reads the same as one whose status
     * was explicitly set to false.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    /**
     * Accepts null or an empty string as given, with no validation.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's reference rather than a copy. Later changes made through that DataBean
     * are visible through getData, and the reverse is also true.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the is- prefix that the JavaBeans convention gives boolean getters, so bean-based tools
     * see this as a property named status paired with setStatus.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Being static, DataBean can be created without an outer TVDisplayInfo and attached afterwards
     * through setData. It keeps its main- and tv- prefixed values plus tenantId in one flat object
     * with no nesting.
     */
    public static class DataBean {

        /**
         * The field declaration order differs from the accessor order below. Nothing in this class
         * depends on either order.
         */
        private String mainKeyWords;
        private String mainSources;
        /**
         * This String and the int tvDubState are separate fields, and setting one leaves the other
         * unchanged. A caller that updates the code must also set this text if both are displayed,
         * or they will disagree.
         */
        private String tvDubStateString;
        private String mainTextContent;
        private String tvActual;
        private String tvSpeed;
        private String tvClipguid;
        /**
         * This value is an int rather than a boolean, so any number is accepted. Because 0 is also
         * the default, a record that never had this set cannot be told apart from one explicitly
         * set to 0.
         */
        private int mainIsDeleted;
        private String mainCreateUserId;
        private String tvEditor;
        /**
         * The estimate time is kept as text, while tvEstimateLength is an int. No code here
         * converts one into the other or checks that they agree.
         */
        private String tvEstimateTime;
        private String tvSpecialTypeString;
        private int tvSpecialType;
        private String mainFolderName;
        private String mainGuid;
        private int tvDubState;
        private String tvVideoStateString;
        private String mainColumnName;
        private String tvEstimateColumn;
        /**
         * This int is one of the tvIs- flag fields, which are stored as ints with no range check.
         * A value such as 2 or -1 passes through unchanged, and an unset flag reads as 0.
         */
        private int tvIsManualLength;
        /**
         * The two Sbf trim values, like the two Clip trim values, are independent ints. No
         * ordering is enforced, so a trim-in of 500 with a trim-out of 100 is stored exactly as
         * given.
         */
        private int tvSbftrimin;
        private String mainResourcesId;
        /**
         * Time values such as this one, mainCreateTime and mainLastModifyTime are Strings, so no
         * parsing or format check happens here. Sorting by time needs parsing first, because
         * String.compareTo compares characters lexicographically.
         */
        private String mainSubmitTime;
        private String tvTextStateString;
        private int mainStatus;
        private String mainCreateTime;
        private String tvActResourceTypeString;
        private String mainAuthor;
        private String mainSummary;
        private String tvLevel;
        private String mainHeader;
        private String mainFolderId;
        private String tvGuid;
        private int tvCliptrimin;
        private int tvCliptrimout;
        private String tvDubman;
        private String tvReporter;
        private String mainChosenType;
        private String tvAuditStateString;
        private String tvClipName;
        private String tvType;
        private String tvGuestman;
        private int tvActResourceType;
        private int tvSbftrimout;
        private int tvIsUseEstimateLength;
        /**
         * The length fields tvVideoLength, tvBroadLength and tvEstimateLength are plain ints with
         * no unit fixed in this code. Each returns 0 when never set.
         */
        private int tvVideoLength;
        private String tvAssistant;
        private int tvIsInbill;
        private int tvVideoState;
        private int tvIsBaopian;
        private String mainCreateUserName;
        private String tvSbfguid;
        private String tvSbfurl;
        private String tvSubtitle;
        private String tvIsUseEstimateLengthString;
        private String mainColumnId;
        private String tvVideoTail;
        private int tvBroadLength;
        private String tvIsBaoboString;
        private String tvParentGuid;
        private int tvAuditState;
        private String tvClipurl;
        private int mainType;
        /**
         * The content is kept as one String with no escaping or transformation applied on set or
         * get.
         */
        private String tvContentH5;
        private String tvIsBaopianString;
        private int tvTextState;
        private int tvIsBaobo;
        private String mainLastModifyTime;
        private String mainLastModifier;
        private String mainSystemId;
        private String tvStrReserve5;
        /**
         * Unlike its neighbours, this field has no main- or tv- prefix, but it is handled the same
         * way: stored and returned unchanged.
         */
        private String tenantId;
        private String tvBroadTail;
        private String tvStrReserve4;
        private String tvStrReserve3;
        private String tvContentTail;
        private int tvEstimateLength;

        /**
         * This accessor appears before its field's declaration. Java resolves fields across the
         * whole class body, so the placement has no effect on behavior.
         */
        public String getTvIsInbillString() {
            return tvIsInbillString;
        }

        public void setTvIsInbillString(String tvIsInbillString) {
            this.tvIsInbillString = tvIsInbillString;
        }

        /**
         * Pairs with the int tvIsInbill, but the two are stored independently, so updating one
         * does not update the other.
         */
        private String tvIsInbillString;
        /**
         * Written on one line, yet it behaves exactly like the other getters by returning the
         * stored reference, or null when unset.
         */
        public String getMainSources() { return mainSources; }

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
         * Returns 0 both for a record never given a value and for one explicitly set to 0.
         */
        public int getMainIsDeleted() {
            return mainIsDeleted;
        }

        /**
         * Accepts any int, including negative numbers, without validation.
         */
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
         * Returns the int code only. Its display text lives separately in tvSpecialTypeString and
         * is not derived from this value.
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
         * Reads only the int half of the dub-state pair. getTvDubStateString may hold text that no
         * longer matches if only this half was updated.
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
         * Returns the stored flag as an int, so callers testing it must choose their own rule, for
         * example treating any non-zero value as set.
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
         * Clip trim-in is returned as stored, and this class does not check it against
         * getTvCliptrimout.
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
         * This int code pairs with getTvActResourceTypeString, and nothing here keeps the two
         * consistent.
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
         * Returns the int flag, while getTvIsInbillString returns its separately stored text.
         */
        public int getTvIsInbill() {
            return tvIsInbill;
        }

        public void setTvIsInbill(int tvIsInbill) {
            this.tvIsInbill = tvIsInbill;
        }

        /**
         * The video-state code is independent of tvVideoStateString, so the two must be set
         * together to stay aligned.
         */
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

        /**
         * Returns the text half of the use-estimate flag, which may be null even when the int half
         * is non-zero.
         */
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
         * The audit-state code pairs with tvAuditStateString, and setting one leaves the other as
         * it was.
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

        /**
         * Unlike several other codes in this class, mainType has no companion String field.
         */
        public int getMainType() {
            return mainType;
        }

        public void setMainType(int mainType) {
            this.mainType = mainType;
        }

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

        /**
         * The text-state code pairs with tvTextStateString, and the two are stored independently.
         */
        public int getTvTextState() {
            return tvTextState;
        }

        public void setTvTextState(int tvTextState) {
            this.tvTextState = tvTextState;
        }

        /**
         * This flag is an int with no range check, and it reads 0 when never set.
         */
        public int getTvIsBaobo() {
            return tvIsBaobo;
        }

        public void setTvIsBaobo(int tvIsBaobo) {
            this.tvIsBaobo = tvIsBaobo;
        }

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
         * Returns the estimate as an int, 0 when unset. No relation to tvEstimateTime or
         * tvVideoLength is enforced.
         */
        public int getTvEstimateLength() {
            return tvEstimateLength;
        }

        public void setTvEstimateLength(int tvEstimateLength) {
            this.tvEstimateLength = tvEstimateLength;
        }
    }
}
